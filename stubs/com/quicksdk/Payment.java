/*
 * Stand-in for QuickSDK, a channel's sign-in and billing SDK that no package registry serves:
 * only the members that QuickRequest calls, written from those calls.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * No billing happens here: every payment answers unpaid (onFailed) unless a test's own call to
 * setPaid(true) has set it paid.
 */
public class Payment {
    private static Payment instance;
    private boolean paid;
    private int sdkOrders;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (paid) {
            QuickSDK.getInstance().getPayNotifier().onSuccess("QK" + (++sdkOrders), orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "未支付", "");
        }
    }
}
