/*
 * Singleton that the game calls. init stores the game's SDKListener, takes the QuickSDK adapter as
 * the target and installs a listener that turns each adapter result into an SDKListener call, with
 * 0 for success or the adapter's code. The login, payment, role and lifecycle methods forward to
 * that target, so init must run before them. showPrivace works without the target: it checks the
 * saved agreement before showing any dialog and reports the configured agreement and privacy
 * addresses.
 */
package com.obmebex.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.listener.PrivacyCallback;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.sdk.request.QuickRequest;
import com.obmebex.sdkall.utils.PrivaceUtils;
import com.obmebex.sdkall.utils.Utils;

/**
 * The SDK's entry for the game: hands each call to the channel adapter (the target) and turns the
 * adapter's answers into SDKListener calls.
 */
public class QYManager {
    private static QYManager instance;
    private SDKListener sdkListener;
    private AllMainRequest target;

    /**
     * Creates the instance lazily without synchronisation, so the check and the creation assume
     * calls from a single thread.
     */
    public static QYManager getInstace() {
        if (instance == null) {
            instance = new QYManager();
        }
        return instance;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        sdkListener = listener;
        // The adapter is built from the context in SdkInitInfo. Until this line runs, target is
        // null and every forwarding method would throw NullPointerException.
        target = QuickRequest.getInstance(info.getmCtx());
        target.setTargetsdkListener(new OnThirdSdkListener() {
            @Override
            public void onInitSucces() {
                sdkListener.onInit(0);
            }

            @Override
            public void onLoginSuccess(CallbackInfo info) {
                // Login success is filled in from the check-token reply the adapter kept, so that
                // reply must have arrived before the adapter reports success. The timestamp, sign
                // and status code come from the reply; the platform id comes from the adapter.
                LoginResponse reply = target.getLoginResponse();
                info.platformId = target.getTargetPlatgormId();
                info.timestamp = reply.getTimestamp();
                info.sign = reply.getSign();
                info.statusCode = reply.getCode();
                sdkListener.onLogin(info, 0);
            }

            @Override
            public void onLoginFail(String msg, int code) {
                // On failure, the message text takes the callbackInfo slot and the adapter's code
                // is passed as errorCode.
                sdkListener.onLogin(msg, code);
            }

            @Override
            public void onLogoutSuccess() {
                sdkListener.onLogout(0);
            }

            @Override
            public void onLogoutFail(String msg, int code) {
                // Logout, pay and exit failures drop the message and forward only the code.
                sdkListener.onLogout(code);
            }

            @Override
            public void onPaySuccess(String orderId) {
                // The order id is not passed on; the game learns only that the payment succeeded,
                // as code 0.
                sdkListener.onPay(0);
            }

            @Override
            public void onPayFail(String msg, int code) {
                sdkListener.onPay(code);
            }

            @Override
            public void onExitSuccess() {
                sdkListener.onExit(0);
            }

            @Override
            public void onExitFail(String msg, int code) {
                sdkListener.onExit(code);
            }
        });
        // Init starts only after the listener is set, because the adapter reports through
        // getTargetsdkListener.
        target.doThridInit(target.getTargetsdkListener());
    }

    /**
     * Asks once for the user agreement and privacy policy; the answer is kept as "isagree" in the
     * shared preferences named after the package.
     */
    public void showPrivace(final Activity activity, final PrivacyCallback callback) {
        // The package name doubles as the shared-preferences file name that holds the isagree
        // flag.
        final String spName = activity.getPackageName();
        // Both addresses come from manifest meta-data and are "" when not configured.
        final String agreement = Utils.getMeTaData(activity, "com_game_agreement_url");
        final String privacy = Utils.getMeTaData(activity, "com_game_privacy_url");
        // Only the exact string "true" counts. An unset key reads as "", so the dialog is shown.
        if ("true".equals(PrivaceUtils.getSPstring(activity, spName, "isagree"))) {
            callback.Agree(0, agreement, privacy);
            return;
        }
        // Back presses can't dismiss the dialog, so the user must pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》，同意后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved before Agree is called, so later calls skip the
                        // dialog; commit writes synchronously.
                        PrivaceUtils.putSPstring(activity, spName, "isagree", "true");
                        callback.Agree(0, agreement, privacy);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is saved on refusal, so the prompt appears again on the next
                        // call.
                        callback.disAgree();
                    }
                })
                .show();
    }

    public void login() {
        // Login, logout and exit hand the adapter its own listener, the one installed in init.
        target.doThirdLogin(target.getTargetsdkListener());
    }

    public void logout() {
        target.doThridLogout(target.getTargetsdkListener());
    }

    public void sdkExit() {
        target.doThridExit(target.getTargetsdkListener());
    }

    public void sdkDestroy() {
        target.sdkDestroy();
    }

    public void sdkSwitchUser() {
        target.sdkSwitchUser();
    }

    public void sdkRoleInfo(RoleInfos roleInfos) {
        target.sdkRoleInfo(roleInfos);
    }

    public void pay(QYPayInfo payInfo) {
        target.pay(payInfo);
    }

    public void onStart(Activity activity) {
        // Each lifecycle method only forwards to the adapter with the same arguments.
        target.onStart(activity);
    }

    public void onResume(Activity activity) {
        target.onResume(activity);
    }

    public void onPause(Activity activity) {
        target.onPause(activity);
    }

    public void onStop(Activity activity) {
        target.onStop(activity);
    }

    public void onReStart(Activity activity) {
        target.onReStart(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        target.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        target.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        target.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
