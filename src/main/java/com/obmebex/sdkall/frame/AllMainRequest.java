/*
 * Base class for channel adapters that also makes the two platform HTTP calls. checkTokenByServer
 * posts a login check and passes the reply to the adapter's loadData2 or loadEmptyData2. pay posts
 * an order and, once the platform accepts it, calls the adapter's doThirdPay. Both go through
 * post, which runs the request on a new thread and delivers the reply on the main looper through
 * JsonCallBack. The base address comes from the com_game_platform_url manifest entry.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.request.JsonCallBack;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The frame each channel adapter extends: it talks to the platform (check-token and orders) and
 * leaves the channel's own calls to the adapter.
 */
public abstract class AllMainRequest {
    /**
     * The what value given to loadData2 and loadEmptyData2 names the request a reply belongs to.
     */
    public static final int WHAT_CHECK_TOKEN = 1;
    public static final int WHAT_ORDER = 2;

    protected Context mCtx;
    private OnThirdSdkListener targetsdkListener;
    private LoginResponse loginResponse;
    private ProgressDialog waitDialog;
    /**
     * Bound to the main looper so that reply callbacks run on the UI thread, where the wait dialog
     * can be touched.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public AllMainRequest(Context mCtx) {
        this.mCtx = mCtx;
    }

    public OnThirdSdkListener getTargetsdkListener() {
        return targetsdkListener;
    }

    public void setTargetsdkListener(OnThirdSdkListener targetsdkListener) {
        this.targetsdkListener = targetsdkListener;
    }

    /** The last check-token reply that carried data. */
    public LoginResponse getLoginResponse() {
        // Null until a check-token reply with a data object arrives. Replies without data leave
        // the previous value in place.
        return loginResponse;
    }

    public void hideDialog() {
        // Clearing the field lets the next checkTokenByServer create a fresh dialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /** Asks the platform whether the channel's login holds; the wait dialog shows meanwhile. */
    public void checkTokenByServer(Args args) {
        // At most one wait dialog exists: a repeat check while one is showing reuses it. The
        // dialog is indeterminate and can't be cancelled, and mCtx must be an activity context for
        // it to show.
        if (waitDialog == null) {
            waitDialog = ProgressDialog.show(mCtx, null, "登录中，请稍候...", true, false);
        }
        post("/checkToken", args.args, new JsonCallBack() {
            @Override
            protected void onResult(int code, String message, JSONObject data) {
                // A reply without data is treated as empty even with code 0, but its code and
                // message still reach the adapter.
                if (data == null) {
                    loadEmptyData2(WHAT_CHECK_TOKEN, new Response(code, message));
                    return;
                }
                // Stored before loadData2 so that the adapter, and later QYManager's
                // onLoginSuccess, can read the timestamp and sign. The code is kept even when it
                // isn't 0.
                loginResponse = new LoginResponse(code, message, data.optString("args"),
                        data.optString("timestamp"), data.optString("sign"));
                loadData2(WHAT_CHECK_TOKEN, loginResponse);
            }

            @Override
            protected void onFailure(Response res) {
                loadEmptyData2(WHAT_CHECK_TOKEN, res);
            }
        });
    }

    /** Has the platform create the order, then hands it to the channel's payment. */
    public void pay(final QYPayInfo payInfo) {
        // Null fields are left out of the order, since JSONObject.put removes a key whose value is
        // null.
        JSONObject order = new JSONObject();
        try {
            order.put("money", payInfo.getMoney());
            order.put("productName", payInfo.getProductName());
            order.put("gameGold", payInfo.getGameGold());
            order.put("roleId", payInfo.getRoleId());
            order.put("roleName", payInfo.getRoleName());
            order.put("callBackStr", payInfo.getCallBackStr());
        } catch (JSONException e) {
            LogUtil.log("order json: " + e.getMessage());
        }
        post("/order", order.toString(), new JsonCallBack() {
            @Override
            protected void onResult(int code, String message, JSONObject data) {
                // Success needs both code 0 and a data object. Otherwise the platform's message
                // and code go to onPayFail; for example, code 0 without data reports code 0 as a
                // failure.
                if (code != 0 || data == null) {
                    getTargetsdkListener().onPayFail(message, code);
                    return;
                }
                ChargeResult chargeResult = new ChargeResult();
                chargeResult.orderId = data.optString("orderId");
                // optDouble gives NaN when money is missing or not numeric. The amount here is in
                // yuan, unlike the fen in QYPayInfo.
                chargeResult.money = data.optDouble("money");
                chargeResult.notifyUrl = data.optString("notifyUrl");
                chargeResult.goodsDesc = data.optString("goodsDesc");
                // The channel payment gets the game's request, the platform's order and the same
                // listener for its result.
                doThirdPay(payInfo, chargeResult, getTargetsdkListener());
            }

            @Override
            protected void onFailure(Response res) {
                // With the shown JsonCallBack, network and parse failures arrive here with code
                // -1.
                getTargetsdkListener().onPayFail(res.getMessage(), res.getCode());
            }
        });
    }

    /** Posts the JSON body to the platform on a worker thread; the reply reaches callBack on the UI thread. */
    private void post(final String path, final String body, final JsonCallBack callBack) {
        // An unset base address leaves only the path, such as "/order". new URL rejects that with
        // MalformedURLException, an IOException, so the call ends as a failed reply.
        final String address = Utils.getMeTaData(mCtx, "com_game_platform_url") + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any IOException leaves reply null, which JsonCallBack.onReply turns into a -1
                // network failure.
                String reply = null;
                try {
                    reply = postJson(address, body);
                } catch (IOException e) {
                    LogUtil.log("platform " + path + " failed: " + e);
                }
                // Copied into a final local so the inner Runnable can capture it.
                final String text = reply;
                // Parsing and callbacks happen on the UI thread, not on this worker.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onReply(text);
                    }
                });
            }
        }).start();
    }

    private static String postJson(String address, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Allows 5 s to connect and 10 s to read. Running past either throws
            // SocketTimeoutException, which is an IOException.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for HTTP status 400 and above, so such replies also count as
            // network failures and their bodies are never read.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buf.write(chunk, 0, n);
                }
                // The reply is decoded as UTF-8 whatever the response headers say.
                return buf.toString("UTF-8");
            }
        } finally {
            // disconnect runs even when writing or reading fails.
            conn.disconnect();
        }
    }

    public void sdkRoleInfo(RoleInfos roleInfo) {
        // This base version only logs the role id, or "null" for a null role.
        LogUtil.log("sdkRoleInfo: " + (roleInfo == null ? "null" : roleInfo.getRoleId()));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.log("onRequestPermissionsResult: " + requestCode);
    }

    /**
     * The do... operations receive the listener they report their results through.
     */
    public abstract void doThridInit(OnThirdSdkListener sdkListener);

    public abstract void doThirdLogin(OnThirdSdkListener sdkListener);

    public abstract boolean isexitbyExitView();

    public abstract void setcurrentmCtx(Activity currentAct);

    public abstract void loadEmptyData2(int what, Response res);

    public abstract void loadData2(int what, Response data);

    public abstract void doThridLogout(OnThirdSdkListener sdkListener);

    public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener sdkListener);

    public abstract void doThridExit(OnThirdSdkListener sdkListener);

    public abstract void doThridOpenForumScene(Activity currentAct, String scene);

    public abstract void hideFlaot(Activity currentAct);

    public abstract void showFlaot(Activity currentAct);

    public abstract void sdkSwitchUser();

    public abstract String getTargetPlatgormId();

    public abstract String getSDKVersionName();

    public abstract void saveChargeData(Boolean isSuccess);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void sdkDestroy();

    public abstract void onReStart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void doThridOpenForumPage(Activity activity);
}
