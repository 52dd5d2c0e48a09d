package com.obmebex.sdkall.entity;

/**
 * An order the platform created: its id, the money in yuan, the address the channel notifies and
 * the goods description.
 */
public class ChargeResult {
    public String orderId;
    /**
     * Yuan as a double, unlike QYPayInfo's whole fen: 6.0 here is 600 there.
     */
    public double money;
    public String notifyUrl;
    public String goodsDesc;
}
