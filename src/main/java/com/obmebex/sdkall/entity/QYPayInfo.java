/*
 * Holds a purchase request. QYSDK.pay fills it, and AllMainRequest.pay reads it when it builds the
 * order JSON sent to the platform.
 */
package com.obmebex.sdkall.entity;

/**
 * A purchase the game asks for. The money is in fen.
 */
public class QYPayInfo {
    /**
     * Amount in fen as an int, so 600 is 6 yuan. The platform's ChargeResult reports money in yuan
     * as a double instead.
     */
    private int money;
    private String productName;
    private String gameGold;
    private String roleId;
    private String roleName;
    /**
     * Text from the game, copied unchanged into the order request.
     */
    private String callBackStr;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGameGold() {
        return gameGold;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCallBackStr() {
        return callBackStr;
    }

    public void setCallBackStr(String callBackStr) {
        this.callBackStr = callBackStr;
    }
}
