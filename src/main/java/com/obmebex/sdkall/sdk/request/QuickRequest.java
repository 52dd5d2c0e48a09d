/*
 * Connects the game framework's AllMainRequest contract to QuickSDK: init, login, logout, payment,
 * exit and role reporting are forwarded to the QuickSDK singletons, mostly posted to the
 * activity's UI thread. Results come back asynchronously through the notifiers registered in
 * initQkNotifiers, which turn them into calls on the framework's target SDK listener. Login takes
 * two steps: the login notifier stores the channel type and uid in fields, checkToken sends them
 * with the token to the server, and loadData2 builds the final user id from that stored state.
 * Payment relies on role info captured by sdkRoleInfo and on the orderId saved by doThirdPay.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.PrivaceUtils;
import com.obmebex.sdkall.utils.Utils;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single adapter instance whose fields carry state between the request methods and the later
 * notifier callbacks; mCtx is cast to Activity throughout, so it must be one.
 */
public class QuickRequest extends AllMainRequest implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "QuickRequest";
    /**
     * Assigned only in getInstance when still null, so the Context from the first call is the one
     * kept for the life of the process.
     */
    private static QuickRequest instance;
    /**
     * Static flag set true only by the init notifier's onSuccess; onResume forwards nothing until
     * it is set.
     */
    private static boolean isinit = false;
    /**
     * Assigned in doThridInit; login, logout, pay, exit, setUserInfo and onResume all post through
     * it, so doThridInit has to run before any of them.
     */
    Activity mActivity;
    /**
     * Latest role passed to sdkRoleInfo; pay reads server id, server name, create time and level
     * from it.
     */
    private RoleInfos role;
    /**
     * Channel type from Extend.getChannelType, stored at login or account switch and later used as
     * the user id prefix in loadData2.
     */
    int quickId;
    String uid = "";
    /**
     * Saved by doThirdPay and reported by the pay notifier's onSuccess; the notifier's own
     * cpOrderID argument is not read.
     */
    String orderId;
    /**
     * Field initializers run before the constructor body, so this captures the handler that was
     * installed before this object replaces it.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();


    //私有化
    private QuickRequest(Context mCtx) {
        super(mCtx);
        // Debug and log flags in the shared Constants are switched off for this channel.
        Constants.getInstance().setDebug(false);
        Constants.getInstance().setLogFalg(false);
        // Channel name read from the manifest meta-data key com_game_channel.
        Constants.channel = Utils.getMeTaData(mCtx, "com_game_channel");
        // This class becomes the default handler; uncaught exceptions on any thread are
        // logged and then passed on to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // NEEDPRIVACY must parse as an int or this throws NumberFormatException; when it is 2,
        // agreement is stored as "true" under the package-name preferences so no privacy prompt is
        // needed.
        if(Integer.parseInt(QuickConstants.NEEDPRIVACY) == 2){
            //不需要隐私协议  命定隐私协议通过
            PrivaceUtils.putSPstring(mCtx,mCtx.getPackageName(),"isagree","true");
        }
    }

    /**
     * Lazy, unsynchronized creation; later calls ignore their mCtx argument and return the first
     * instance.
     */
    public static QuickRequest getInstance(Context mCtx) {
        LogUtil.log("------- QuanYouRequest getInstance -------");
        if (instance == null) {
            instance = new QuickRequest(mCtx);
        }
        return instance;
    }

    @Override
    public void doThridInit(OnThirdSdkListener sdkListener) {
        LogUtil.log("------onCreate------");

         //初始化是横屏还是竖屏
         int orientation = mCtx.getResources().getConfiguration().orientation;

         // Landscape maps to true and portrait to false; any other orientation value, such as
         // undefined, also ends up as true through the else branch.
         if(orientation == Configuration.ORIENTATION_LANDSCAPE){
             QuickSDK.getInstance().setIsLandScape(true);

         }else {
             QuickSDK.getInstance().setIsLandScape(orientation != Configuration.ORIENTATION_PORTRAIT);
         }

        // Notifiers are registered before any Sdk call below, so the init result and later login
        // callbacks already have receivers.
        initQkNotifiers();
        // Create, start and resume are sent to QuickSDK in that order for mCtx before init is
        // requested.
        Sdk.getInstance().onCreate((Activity) mCtx);
        Sdk.getInstance().onStart((Activity) mCtx);
        Sdk.getInstance().onResume((Activity) mCtx);

        mActivity = (Activity) mCtx;
        //渠道支持扩展功能126时调用
        if (Extend.getInstance().isFunctionSupported(126)) {
            Extend.getInstance().callFunctionWithParamsCallBack((Activity) mCtx, 126, new BaseCallBack() {
                @Override
                public void onSuccess(Object... objects) {
                    LogUtil.log("onSuccess--objects =" + objects);
                }

                @Override
                public void onFailed(Object... objects) {
                    LogUtil.log("onFailed--objects =" + objects);
                }
            });
        }


        LogUtil.log("------- QuanYouRequest init --------");
        //在UI线程中初始化
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Init is posted to the UI thread; its outcome arrives through the InitNotifier
                // rather than a return value.
                Sdk.getInstance().init((Activity)mCtx, QuickConstants.productCode, QuickConstants.productKey);
            }
        });
    }

    @Override
    public void doThirdLogin(OnThirdSdkListener sdkListener) {
        LogUtil.log("--------- QuanYouRequest login --------");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login result arrives in the LoginNotifier set up in initQkNotifiers;
                // sdkListener is not used here.
                User.getInstance().login((Activity) mCtx);
            }
        });
    }

    @Override
    public boolean isexitbyExitView() {
        return true;
    }

    @Override
    public void setcurrentmCtx(Activity currentAct) {
    }

    /**
     * Wraps the uid, channel type and token JSON in Args for checkTokenByServer; loadData2 is
     * where this class turns the server's reply into a login result.
     */
    private void checkToken(String userid, String quickId, String token) {
        Args args = new Args();
        args.args = getJsonStr(userid, quickId, token);
        checkTokenByServer(args);
    }

    /**
     * jsonString is assigned only after all four puts succeed, so a JSONException yields an empty
     * string. With org.json, a null com_apk_channel config leaves the quickWebchannel key out,
     * since putting null removes the mapping.
     */
    private String getJsonStr(String userid, String quickId, String token) {
        JSONObject json = new JSONObject();
        String jsonString = "";
        try {
            json.put("uid", userid);
            json.put("quickId", quickId);
            json.put("token", token);
            json.put("quickWebchannel",Extend.getInstance().getExtrasConfig("com_apk_channel"));
            jsonString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    @Override
    public void loadEmptyData2(int what, Response res) {
        // A reply with no data only hides the dialog and logs; the target listener is not called,
        // so no login success or failure is reported from here.
        hideDialog();
        LogUtil.log("loadEmptyData response code:" + res.getCode() + " | msg:" + res.getMessage() + " | what:" + what);
    }


    @Override
    public void loadData2(int what, Response data) {
        hideDialog();
        LogUtil.log("----------- TargetRequest callback -----------");
        LogUtil.log("response code:" + data.getCode() + " | msg:" + data.getMessage() + " | what:" + what);
        CallbackInfo OutCallbackInfo = new CallbackInfo();
        // data is cast to LoginResponse, so this handler expects the token check reply.
        LogUtil.log("args-->>" + ((LoginResponse) data).getData().getArgs().toString());
        // Code 15 is success. With no com_apk_channel config the id is the int quickId joined to
        // uid as strings, e.g. quickId 8 and uid "123" give "8123"; otherwise the config value is
        // the prefix, e.g. "abc" and "123" give "abc123". userId and platformUserId are always
        // equal.
        if (data.getCode() == 15) {
            if (TextUtils.isEmpty(Extend.getInstance().getExtrasConfig("com_apk_channel"))) {
                OutCallbackInfo.userId = quickId+uid;
                OutCallbackInfo.platformUserId = quickId +uid;
            } else {
                OutCallbackInfo.userId = Extend.getInstance().getExtrasConfig("com_apk_channel") + uid;
                OutCallbackInfo.platformUserId = Extend.getInstance().getExtrasConfig("com_apk_channel") + uid;
            }

            LogUtil.log("check token back--->>>" + OutCallbackInfo.userId + " | " + OutCallbackInfo.platformUserId);
            getTargetsdkListener().onLoginSuccess(OutCallbackInfo);
        } else {
            // Every other code is passed to onLoginFail with the server's message and code
            // unchanged.
            getTargetsdkListener().onLoginFail(data.getMessage(), data.getCode());
        }
    }

    @Override
    public void doThridLogout(OnThirdSdkListener sdkListener) {
        LogUtil.log("------doThridLogout------");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //注销账号
                User.getInstance().logout((Activity) mCtx);
            }
        });

    }


    @Override
    public void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener sdkListener) {
        // orderId is stored before the pay call is posted, so it is already in place when the
        // PayNotifier reports success.
        orderId=chargeResult.orderId;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pay(payInfo,chargeResult);
            }
        });
    }
    /**
     * Builds the QuickSDK role and order from payInfo, chargeResult and the stored role, then
     * starts payment; the result comes back through the PayNotifier.
     */
    private void pay(QYPayInfo payInfo, ChargeResult chargeResult){
        LogUtil.log("payInfo = " + payInfo);
        LogUtil.log("chargeResult = " + chargeResult);
        LogUtil.log("money1 = " + payInfo.getMoney() * 0.01);
        GameRoleInfo roleInfo=new GameRoleInfo();
        // role is set only by sdkRoleInfo. Paying before any role info has been reported fails.
        if (role == null) {
            getTargetsdkListener().onPayFail("支付失败", -36);
            return;
        }
        // Server, create time and level come from the stored role, while role name and id come
        // from payInfo; vip, balance and party are fixed values.
        roleInfo.setServerID(role.getServerId());
        roleInfo.setServerName(role.getServerName());
        roleInfo.setGameRoleName(payInfo.getRoleName());
        roleInfo.setGameRoleID(payInfo.getRoleId());
        roleInfo.setRoleCreateTime(role.getCreateRoleTime());
        roleInfo.setGameUserLevel(role.getRoleLevel());
        roleInfo.setVipLevel("1");
        roleInfo.setGameBalance("0");
        roleInfo.setPartyName("无");
        // One unit is bought, with amount and unit price both set to chargeResult.money; goods id
        // is payInfo's money as text, e.g. 600 becomes "600", and the description carries the game
        // gold.
        OrderInfo orderInfo=new OrderInfo();
        orderInfo.setCpOrderID(chargeResult.orderId);
        orderInfo.setGoodsName(payInfo.getProductName());
        orderInfo.setGoodsDesc(payInfo.getGameGold());
        orderInfo.setCount(1);//购买数量
        orderInfo.setAmount(chargeResult.money);
        orderInfo.setGoodsID(""+payInfo.getMoney());
        orderInfo.setPrice(chargeResult.money); // 单价

        // Callback string and notify URL are passed through unchanged for the channel to hand back
        // to the server.
        orderInfo.setExtrasParams(payInfo.getCallBackStr()); // 回调参数
        orderInfo.setCallbackUrl(chargeResult.notifyUrl);
        Log.e("payinfo",payInfo.toString());
        LogUtil.log("ServerID:" +1+role.getServerId()+"ServerName:" + role.getServerName()
                +"GameRoleName:" + role.getRoleName()+ "GameRoleID:" + role.getRoleId() + "RoleCreateTime:"+role.getCreateRoleTime()+"GameUserLevel:" + role.getRoleLevel());
        LogUtil.log("CpOrderID"+chargeResult.orderId+"GoodsName"+payInfo.getGameGold()+"GoodsDesc"+chargeResult.goodsDesc+"Count"+orderInfo.getCount()
                +"Amount"+orderInfo.getAmount()+"GoodsID"+orderInfo.getGoodsID()+"Price"+orderInfo.getPrice()+"ExtrasParams"+orderInfo.getExtrasParams());
        LogUtil.log("GameGold()+"+chargeResult.goodsDesc);
        LogUtil.log("orderInfo ="+orderInfo.toString());
        LogUtil.log("roleInfo ="+roleInfo.toString());
        Payment.getInstance().pay((Activity) mCtx, orderInfo,roleInfo);

    }

    @Override
    public void doThridExit(OnThirdSdkListener sdkListener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If QuickSDK says the channel shows its own exit dialog, exit is called directly;
                // otherwise a local confirm dialog calls exit only on the positive button, and the
                // null negative listener just dismisses it. Either way the result comes through
                // the ExitNotifier.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Log.e("exit","调用第三方退出框");
                    Sdk.getInstance().exit((Activity) mCtx);
                } else {
                    Log.e("exit","调用自身的退出对话框");
                    //自定义退出
                    new AlertDialog.Builder(mCtx)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定",  new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int arg1) {
                                    Sdk.getInstance().exit((Activity) mCtx);
                                }})
                            .setNegativeButton("取消", null)
                            .show();
                }

            }
        });
    }

    @Override
    public void sdkRoleInfo(RoleInfos roleInfo) {
        // The base class sees every call first, including a null roleInfo, which is then ignored
        // here.
        super.sdkRoleInfo(roleInfo);
        if (roleInfo == null) {
            return;
        }
        LogUtil.log("roleInfo = " + roleInfo);
        // Stored before the switch, so pay can use it even when the server id is null or the info
        // type is unknown and nothing is reported to QuickSDK.
        role = roleInfo;
        // Type 0 reports with tag true, types 1 and 2 with false; each requires a non-null server
        // id.
        switch (roleInfo.getInfoType()) {
            case 0:
                if (roleInfo.getServerId() != null)
                    setUserInfo(roleInfo, true);
                break;
            case 1:
                if (roleInfo.getServerId() != null)
                    setUserInfo(roleInfo, false);
                break;
            case 2:
                if (roleInfo.getServerId() != null)
                    setUserInfo(roleInfo, false);
                break;
            default:
                LogUtil.log("The InfoType is null");
        }
    }

    /**
     * Copies the role's server, name, id, level, create time and fight power into a GameRoleInfo,
     * fills the remaining fields with fixed values and reports it on the UI thread.
     */
    public void setUserInfo(final RoleInfos roles, final boolean tag) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameRoleInfo gameUserinfo = new GameRoleInfo();
                gameUserinfo.setServerID(roles.getServerId());
                gameUserinfo.setServerName(roles.getServerName());
                gameUserinfo.setGameRoleName(roles.getRoleName());
                gameUserinfo.setGameRoleID(roles.getRoleId());
                gameUserinfo.setGameUserLevel(""+roles.getRoleLevel());
                gameUserinfo.setVipLevel("1");
                gameUserinfo.setGameBalance("5000");
                // This second level call is the one that takes effect, since it runs after the
                // string form above.
                gameUserinfo.setGameUserLevel(roles.getRoleLevel());
                gameUserinfo.setPartyName("无");
                gameUserinfo.setRoleCreateTime(""+roles.getCreateRoleTime());
                gameUserinfo.setPartyId("1100");
                gameUserinfo.setGameRoleGender("男");
                // A missing fight power is reported as "1".
                if (roles.getFightPower() == null) {
                    gameUserinfo.setGameRolePower("1");
                } else {
                    gameUserinfo.setGameRolePower(roles.getFightPower());
                }
                gameUserinfo.setPartyRoleId("11");
                gameUserinfo.setPartyRoleName("帮主");
                gameUserinfo.setProfessionId("38");
                gameUserinfo.setProfession("法师");
                gameUserinfo.setFriendlist("无");
                User.getInstance().setGameRoleInfo((Activity) mCtx,gameUserinfo , tag);
            }
        });
    }

    @Override
    public void doThridOpenForumScene(final Activity currentAct, final String scene) {
        return;
    }

    @Override
    public void hideFlaot(Activity currentAct) {

    }

    @Override
    public void showFlaot(Activity currentAct) {

    }

    @Override
    public void sdkSwitchUser() {
        Log.e("0203----sdkSwitchUser", "sdkSwitchUser");
    }

    @Override
    public String getTargetPlatgormId() {
        return "500005";
    }

    @Override
    public String getSDKVersionName() {
        return "2.7.2";
    }

    @Override
    public void saveChargeData(Boolean isSuccess) {

    }

    private void initQkNotifiers() {
        // A failed init calls init again immediately with the same code and key, and every further
        // failure repeats this. Each setter returns the notifier holder, so all six notifiers are
        // registered in one chain.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String message, String trace) {
                //QuickSDK初始化失败
                LogUtil.log("------- target sdk init fail --------" + message);
                //这里需要重新初始化
                Sdk.getInstance().init((Activity)mCtx, QuickConstants.productCode, QuickConstants.productKey);
            }

            @Override
            public void onSuccess() {
                LogUtil.log("------- target sdk init success --------");
                // The flag is set before the listener is told, so onResume forwarding is active
                // once onInitSucces runs.
                isinit = true;
                getTargetsdkListener().onInitSucces();
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtil.log("qk-onSuccess");
                // quickId and uid are kept in fields because loadData2 needs them later to build
                // the user id.
                quickId = Extend.getInstance().getChannelType();
                uid = userInfo.getUID();
                userInfo.getUserName();
                String token = userInfo.getToken();
                LogUtil.log("qk-uid = " + uid);
                // The token itself is never logged, only whether it is empty.
                LogUtil.log("qk-token = " + (TextUtils.isEmpty(token) ? "" : "***"));
                checkToken(uid, quickId+"", token);
            }

            @Override
            public void onCancel() {
                LogUtil.log("qk-onCancel");
                // Cancel and failure both report code -26 with different messages.
                getTargetsdkListener().onLoginFail("登录取消", -26);
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.log("qk-onFailed-message = "+message);
                LogUtil.log("qk-onFailed-trace = "+trace);
                getTargetsdkListener().onLoginFail("登录失败", -26);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                LogUtil.log("---------注销成功----------");
                Log.e("----setLogoutNotifier", "setLogoutNotifier");
                getTargetsdkListener().onLogoutSuccess();


            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.log("--------- 注销失败 ----------");
                getTargetsdkListener().onLogoutFail("注销失败", -1);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored. Otherwise logout is reported first, then the new
                // account's token is checked, so the framework sees a logout followed by the login
                // result from loadData2.
                if (userInfo != null) {

                    LogUtil.log("------setSwitchAccountNotifier------");
                    LogUtil.log("--------------- target sdk loguot success ---------------");
                    //自定义切换账号
                    getTargetsdkListener().onLogoutSuccess();
                    quickId = Extend.getInstance().getChannelType();
                    uid = userInfo.getUID();

                    checkToken(uid, quickId+"", userInfo.getToken());


                }

            }

            // Cancelling or failing a switch keeps the current account and notifies nobody.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message, String trace) {
                //切换账号失败
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                getTargetsdkListener().onPaySuccess(orderId);
            }

            @Override
            public void onCancel(String cpOrderID) {
                LogUtil.log("---------支付取消----------");
                // Cancel reports -35; failure reports -36, the same code pay uses when no role is
                // stored.
                getTargetsdkListener().onPayFail("支付取消", -35);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                LogUtil.log("---------支付失败----------");
                getTargetsdkListener().onPayFail("支付失败", -36);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                LogUtil.log("---------ExitNotifier -onSuccess----------");
                getTargetsdkListener().onExitSuccess();
            }

            @Override
            public void onFailed(String message, String trace) {
                // Any exit failure is reported as a cancel with code -37.
                getTargetsdkListener().onExitFail("取消退出", -37);
            }
        });
    }


    @Override
    public void onResume(final Activity activity) {
        // Resume is forwarded only after init success and is posted through mActivity rather than
        // the activity passed in.
        if (isinit) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log("------onResume------");
                    Sdk.getInstance().onResume(activity);
                }
            });
        }
    }


    @Override
    public void onPause(Activity activity) {
        LogUtil.log("------onPause------");
        // Pause, restart, start, stop, activity result and new intent are passed straight through
        // to QuickSDK for the given activity.
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void sdkDestroy() {
        LogUtil.log("------sdkDestroy------");
        // Destroy always targets mCtx, the activity held since construction.
        Sdk.getInstance().onDestroy((Activity) mCtx);
    }

    @Override
    public void onReStart(Activity activity) {
        LogUtil.log("------onReStart------");
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.log("------onStart------");

        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.log("------onStop------");
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.log("------onActivityResult------");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.log("------onNewIntent------");
        // Only the intent is forwarded; the activity argument is not used.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When there was no previous handler, the exception is only logged here.
        Log.e("AAA", "uncaughtException ====>>  " + ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.log("------onRequestPermissionsResult------");
        // Permission results are handled only by the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void doThridOpenForumPage(Activity activity) {
    }
}
