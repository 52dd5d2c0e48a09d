/*
 * Bridges calls from the H5 game page to QYManager. Each JavaScript-callable method parses the
 * page's JSON text into an SDK entity and passes it on, so QYManager.init must already have run.
 * When the JSON is malformed, the error is logged under the "QYSDK" tag and the call is dropped,
 * so the page gets no error back.
 */
package com.game.qyGame;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object that MainActivity adds to the game page as "QYSDK": the H5 game reaches the SDK
 * through these calls, each taking the game's JSON text.
 */
public class QYSDK {

    /**
     * {"serverId","serverName","roleId","roleName","roleLevel","createRoleTime","fightPower",
     * "infoType"}; infoType 0 is a new role, 1 entering the game, 2 a level up.
     */
    @JavascriptInterface
    public void roleInfo(String json) {
        try {
            JSONObject o = new JSONObject(json);
            RoleInfos roleInfos = new RoleInfos();
            // serverId and fightPower fall back to null when absent, while the other strings fall
            // back to "" through optString. A missing infoType becomes -1, outside the 0 to 2
            // range.
            roleInfos.setServerId(o.optString("serverId", null));
            roleInfos.setServerName(o.optString("serverName"));
            roleInfos.setRoleId(o.optString("roleId"));
            roleInfos.setRoleName(o.optString("roleName"));
            roleInfos.setRoleLevel(o.optString("roleLevel"));
            roleInfos.setCreateRoleTime(o.optString("createRoleTime"));
            roleInfos.setFightPower(o.optString("fightPower", null));
            roleInfos.setInfoType(o.optInt("infoType", -1));
            QYManager.getInstace().sdkRoleInfo(roleInfos);
        } catch (JSONException e) {
            Log.e("QYSDK", "roleInfo: " + e.getMessage());
        }
    }

    /**
     * {"money" (fen),"productName","gameGold","roleId","roleName","callBackStr"}.
     */
    @JavascriptInterface
    public void pay(String json) {
        try {
            JSONObject o = new JSONObject(json);
            QYPayInfo payInfo = new QYPayInfo();
            // money is the only required field: getInt throws when it is missing or can't be read
            // as a number, and then the whole pay call is skipped. A value of 600 means 6 yuan,
            // since the amount is in fen.
            payInfo.setMoney(o.getInt("money"));
            payInfo.setProductName(o.optString("productName"));
            payInfo.setGameGold(o.optString("gameGold"));
            payInfo.setRoleId(o.optString("roleId"));
            payInfo.setRoleName(o.optString("roleName"));
            payInfo.setCallBackStr(o.optString("callBackStr"));
            QYManager.getInstace().pay(payInfo);
        } catch (JSONException e) {
            Log.e("QYSDK", "pay: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void logout() {
        // Takes no JSON and forwards through QYManager to the channel adapter's logout, with the
        // listener installed in init.
        QYManager.getInstace().logout();
    }
}
