/*
 * Gates an H5 game behind an agreement checkbox and an SDK login, then runs the game in a WebView.
 * onCreate builds the views, styles the agreement text, checks the package name, then initialises
 * the SDK with a listener. The listener's onInit sets h5Init. The login button needs both that
 * flag and a ticked checkbox before it calls login. A successful onLogin hides the login controls,
 * records that the agreement was accepted, and loads a game URL built from the callback's fields;
 * onLogout reverses this. Lifecycle, permission, result and intent callbacks are forwarded to the
 * SDK manager, and a wake lock is re-acquired in onStart and released in onStop.
 */
package com.game.qyGame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.game.qyGame.utils.GameResourceUtil;
import com.game.qyGame.utils.MyRelativeLayout;
import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPlatform;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.request.JsonCallBack;
import com.obmebex.sdkall.request.JsonCallBack2;
import com.obmebex.sdkall.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainActivity extends Activity {

    /**
     * Set true only by the SDK listener's onInit when it reports 0. The login button refuses to
     * log in until then, and Back uses it to choose between the quit dialog and an SDK exit.
     */
    public boolean h5Init=false;
    private WebView mH5GameWebView;
    private PowerManager.WakeLock mWakeLock;
    /**
     * onPause and onResume post their runnables to the WebView only when this equals 1.
     */
    public static int isInit;
    public static int NETWORK_ACTIVITY_BACK = 9999;
    /**
     * Read from the "cb_agreen" preferences with a default of true, so a fresh install starts with
     * the checkbox unticked. The first successful login writes false, and later launches start
     * with the box ticked.
     */
    public boolean isFirst;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private CheckBox cb_agreement;
    public final String FIRST_CB="first_cb";
    private TextView tv_showagreement;
    private Button btn_lg;
    /**
     * Set by isPackName when the package name ends with "huawei". onCreate and onRestart then make
     * the login button visible again.
     */
    private boolean ishuawei =false;
    private boolean isinit_login=true;
    private String[] denied;//申请未通过的权限
    private MyRelativeLayout root_view;
    /**
     * Static hand-off of a document address to PrivacyPolicyActivity, which loads it in its
     * onCreate. It has to be assigned before that activity is started.
     */
    static String pri_url;

    /**
     * 初始化
     */
    private void initView() {
        Log.e("", "H5GameActivity initView");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ScreenView(this);
        acquireWakeLock();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The content view is set here, so initWebview, TextAgreementSet and initListener must all
        // run after this method, because they look up views from this layout.
        setContentView(GameResourceUtil.getLayoutId(this, "activity_main"));
        root_view= findViewById(GameResourceUtil.getId(this,"root_view"));
        findViewById(GameResourceUtil.getId(this,"root_view")).setFitsSystemWindows(true);
        findViewById(GameResourceUtil.getId(this,"root_view")).setBackgroundResource(GameResourceUtil.getDrawableId(this,"login_bg"));

        btn_lg =findViewById(GameResourceUtil.getId(this,"btn_lg"));
        tv_showagreement =findViewById(GameResourceUtil.getId(this,"tv_showagreement"));
        cb_agreement =findViewById(GameResourceUtil.getId(this,"cb_agreement"));
        sharedPreferences =getSharedPreferences("cb_agreen", MODE_PRIVATE);
        editor =sharedPreferences.edit();
        // Missing key means true (first run); it becomes false only after onLogin succeeds and
        // commits it.
        isFirst =sharedPreferences.getBoolean(FIRST_CB,true);
        Log.e("pgame", "isFirst = " + isFirst);
        cb_agreement.setVisibility(View.VISIBLE);
        tv_showagreement.setVisibility(View.VISIBLE);
        btn_lg.setVisibility(View.VISIBLE);
        // The tick state is the inverse of isFirst: unticked on the first run, ticked once a login
        // has succeeded before.
        cb_agreement.setChecked(!isFirst);

        //一直显示，只有勾选了才能点击
        btn_lg.setEnabled(true);
    }

    /**
     * 初始化webview
     */
    private void initWebview() {
        mH5GameWebView = findViewById(GameResourceUtil.getId(this, "mir_wv_h5"));
        // Hidden until onLogin succeeds, so the login screen behind it shows first.
        mH5GameWebView.setVisibility(View.GONE);
        mH5GameWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled, as on the line above, for the page to reach the object
        // registered under the name QYSDK.
        mH5GameWebView.addJavascriptInterface(new QYSDK(), "QYSDK");
    }

    private void acquireWakeLock() {
        // The null check means repeated calls from initView and onStart create and acquire only
        // one lock.
        if (mWakeLock == null) {
            // A partial wake lock that also turns the screen on when it is acquired. The null
            // check makes repeated calls acquire only once.
            mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getCanonicalName());
            mWakeLock.acquire();
        }
    }

    /**
     * Clearing the field lets a later acquireWakeLock create a fresh lock. When nothing is held it
     * does nothing, so onStop and onDestroy can both call it.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("", "H5GameActivity onActivityResult");
        // Results are handed to the SDK manager so flows it started with this activity can finish.
        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("", "H5GameActivity onConfigurationChanged");
    }

    private static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // requestWindowFeature has to come before setContentView, which initView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.e("", "H5GameActivity onCreate");
        initView();
        initWebview();
        TextAgreementSet();
        isPackName();
        // The SDK is initialised after the views exist because its listener callbacks touch
        // btn_lg, the checkbox, the agreement text and the WebView.
        initSDK();
        if (ishuawei){
            btn_lg.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so permission requests made by the SDK get their answers.
        QYManager.getInstace().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void T_TextAgreementSet() {
        //初始化spannableString
        final String str = "请先同意隐私政策";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //定义dialog
        final ShowDiaLog mDialog = new ShowDiaLog(this);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = 864;
        p.height = 864;
        mDialog.getWindow().setAttributes(p);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //清除下划线
                ds.setUnderlineText(false);
            }
        }, 0, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //清除下划线
                ds.setUnderlineText(false);
            }
        }, 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_showagreement.setHighlightColor(Color.TRANSPARENT);
        tv_showagreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_showagreement.setText(spannableString);
    }

    /**
     * Builds the agreement prompt with two blue, 16dp, underline-free clickable ranges. Indices 4
     * to 8 cover the four characters after 请先同意, and 9 to 13 cover the four after 和, ending at the
     * string's length of 13. Tapping either range opens PrivacyPolicyActivity with its address.
     */
    private void TextAgreementSet() {
        //初始化spannableString
        final String str = "请先同意用户协议和隐私政策";

        //SpannableString 设置样式
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        //定义dialog
        final ShowDiaLog mDialog = new ShowDiaLog(this);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = 864;
        p.height = 864;
        mDialog.getWindow().setAttributes(p);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Constant.agreement is filled by PrivacyActivity when the user agrees. If it is
                // empty, only a toast is shown and nothing opens.
                if(TextUtils.isEmpty(Constant.agreement)){
                    Toast.makeText(MainActivity.this, "出错了，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before startActivity because PrivacyPolicyActivity reads pri_url in its
                // onCreate.
                pri_url=Constant.agreement;
                startActivity(new Intent(MainActivity.this,PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //清除下划线
                ds.setUnderlineText(false);
            }
        }, 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same guard as the first range, but using the privacy address.
                if(TextUtils.isEmpty(Constant.privacy)){
                    Toast.makeText(MainActivity.this, "出错了，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                pri_url=Constant.privacy;
                startActivity(new Intent(MainActivity.this,PrivacyPolicyActivity.class));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //清除下划线
                ds.setUnderlineText(false);
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //响应点击事件的时候，必须加(当使用了ClickableSpan后，会改变一些样式的，所以当设置点击事件后，需要重新设置背景色)
        tv_showagreement.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans. Without it the
        // ranges are styled but cannot be clicked.
        tv_showagreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_showagreement.setText(spannableString);
    }

    private void initListener() {
        btn_lg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two gates in order: the checkbox must be ticked, then the SDK must have reported
                // a successful init. Only then is login requested, and its result arrives in the
                // listener's onLogin.
                if(cb_agreement.isChecked()) {
                    if (!h5Init) {
                        Toast.makeText(MainActivity.this, "游戏正在准备，请稍后点击！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    QYManager.getInstace().login();
                }else{
                    Toast.makeText(MainActivity.this, "请同意并勾选按钮", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //渠道包判断
    private void isPackName() {
        try {
            QYPlatform qyPlatform = new QYPlatform();
            String pkName = getPackageName();
            Log.e(pkName,"packageName++++");
            qyPlatform.curGameVersionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            // For example, a package name ending in ".huawei" sets ishuawei. A failed lookup
            // leaves the flag false.
            if(pkName.endsWith("huawei")){
                ishuawei =true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initSDK() {
        final SdkInitInfo sdkInitInfo = new SdkInitInfo();
        sdkInitInfo.setmCtx(this);
        sdkInitInfo.setDebugModle(true);

        // The SDK delivers all of its results to this listener, which drives the screen between
        // the login state and the game state.
        SDKListener listener = new SDKListener() {

            // Keeps the last string passed to onLoginRsp; onInit only prints it when init fails.
            private String loginParamStr = "";

            @Override
            public void onInit(int errorCode) {
                // An error code of 0 is treated as success throughout this listener.
                if (errorCode == 0) {//SDK初始化成功之后开始调用H5的初始化
                    h5Init = true;
                    Log.e("[微端][安卓]init: ", "h5初始化完成");
                    System.out.print("[微端][安卓]init: h5初始化完成");
                } else {
                    Log.e(errorCode + "\n初始化失败", "" + loginParamStr);
                }

            }

            public void onLoginRsp(String loginParamStr) {
                this.loginParamStr = loginParamStr;
                // Login can be reported before init completes; this case is only logged and the
                // flag is left unchanged.
                if (!h5Init) {
                    //sdk侧显示已经登录成功，但是H5没有成功
                    Log.d("[微端][安卓]重点", "sdk登录完成，但H5没初始化");
                }
            }

            @Override
            public void onLogin(Object callbackInfo, int errorCode) {

                if (errorCode == 0) {

                    // Persisted only on the first successful login, so later launches start with
                    // the box ticked.
                    if (isFirst){
                        editor.putBoolean(FIRST_CB,false);
                        editor.commit();
                    }
                    btn_lg.setVisibility(View.GONE);
                    mH5GameWebView.setVisibility(View.VISIBLE);
                    cb_agreement.setVisibility(View.INVISIBLE);
                    tv_showagreement.setVisibility(View.INVISIBLE);
                    // Alpha 0 hides the login background behind the now-visible WebView; onLogout
                    // restores it to 255.
                    findViewById(GameResourceUtil.getId(MainActivity.this,"root_view")).getBackground().setAlpha(0);

                    // On success the callback object is cast to CallbackInfo, and its fields
                    // become the query parameters.
                    CallbackInfo c = (CallbackInfo) callbackInfo;
                    Log.e("pgame", "callbackInfo.toString() = " + c.toString());
                    String userId = c.userId;
                    String sign = c.sign;
                    String timestamp = c.timestamp;
                    String platformId = c.platformId;
                    int statusCode = c.statusCode;
                    Log.e("pgame", "h5Url = " + JsonCallBack2.h5Url);
                    Log.e("pgame", "JsonCallBack.H5Url = " + JsonCallBack.H5Url);
                    Log.e("pgame", "platformId = " + platformId);
                    // An empty or null first address falls back to the one in JsonCallBack.
                    if (!TextUtils.isEmpty(JsonCallBack2.h5Url)) {
                        // The five fields are appended in a fixed order, for example
                        // base?statusCode=1&userId=42&platformId=7&timestamp=T&sign=S.
                        String HTTPURL = JsonCallBack2.h5Url + "?" +
                                "statusCode=" + statusCode +
                                "&userId=" + userId +
                                "&platformId=" + platformId +
                                "&timestamp=" + timestamp +
                                "&sign=" + sign;

                        mH5GameWebView.loadUrl(HTTPURL);
                        Log.e("pgame", "JsonCallBack2 = " + HTTPURL);
                    } else {
                        String HTTPURL = JsonCallBack.H5Url + "?" +
                                "statusCode=" + statusCode +
                                "&userId=" + userId +
                                "&platformId=" + platformId +
                                "&timestamp=" + timestamp +
                                "&sign=" + sign;
                        mH5GameWebView.loadUrl(HTTPURL);
                        Log.e("pgame", "JsonCallBack = " + HTTPURL);
                    }
                } else {
                    Log.d("callbackInfo\n", callbackInfo.toString());
                }
            }

            @Override
            public void onLogout(int errorCode) {
                if (errorCode == 0) {
                    LogUtil.log("onLogout:" + errorCode);
                    // Logs out in the SDK, then restores the login screen: opaque background,
                    // stopped and hidden WebView, and the controls shown again.
                    QYManager.getInstace().logout();
                    findViewById(GameResourceUtil.getId(MainActivity.this, "root_view")).getBackground().setAlpha(255);
                    mH5GameWebView.stopLoading();
                    btn_lg.setVisibility(View.VISIBLE);
                    mH5GameWebView.setVisibility(View.INVISIBLE);
                    cb_agreement.setVisibility(View.VISIBLE);
                    tv_showagreement.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onExit(int errorCode) {
                LogUtil.log("exitcode:" + errorCode);
                if (errorCode == 0) {
                    // Only a successful exit tears down the SDK, finishes the activity and ends
                    // the process.
                    QYManager.getInstace().sdkDestroy();
                    finish();
                    System.exit(0);
                    LogUtil.log("exitcode:退出成功" + errorCode + "Init:" + h5Init);
                }

            }

            @Override
            public void onPay(int errorCode) {
                // Payment results are only logged here.
                if (errorCode == 0) {
                    Log.e(errorCode + "\n支付刷新成功", "支付刷新成功");
                } else {
                    Log.e(errorCode + "\n支付刷新失败", "支付刷新失败");
                }
            }
        };
        // Callbacks may arrive at any time after this call; h5Init stays false until onInit
        // reports 0.
        QYManager.getInstace().init(sdkInitInfo, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("", "H5GameActivity onDestroy");
        // Tears down the SDK and the WebView, then ends the process.
        QYManager.getInstace().sdkDestroy();
        mH5GameWebView.destroy();
        System.exit(0);
        releaseWakeLock();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("", "H5GameActivity onNewIntent");
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("", "H5GameActivity onPause");
        QYManager.getInstace().onPause(this);
        // When isInit equals 1, the runnable is posted so it runs on the WebView's thread; here it
        // only logs.
        if (isInit == 1) {
            mH5GameWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("", "javascript:mir_on_pause()");

                }
            });
        }
        // Pauses the WebView's processing while the activity is in the background; onResume
        // resumes it.
        mH5GameWebView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("", "H5GameActivity onResume");
        QYManager.getInstace().onResume(this);
        if (isInit == 1) {
            mH5GameWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("", "javascript:mir_on_resume()");

                }
            });
        }
        mH5GameWebView.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("", "H5GameActivity onSaveInstanceState");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("", "H5GameActivity onRestart");
        QYManager.getInstace().onReStart(this);
        // If the SDK still has not initialised when the user returns, builds whose package ends
        // with "huawei" show the login button again.
        if (h5Init) {
            Log.e("ccch5Init", "h5Init====" + h5Init);
        } else {
            Log.e("ccch5Init", "h5Init====" + h5Init);
            if (ishuawei){
                btn_lg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("", "H5GameActivity onStart");
        QYManager.getInstace().onStart(this);
        // Re-acquires the lock that onStop released.
        acquireWakeLock();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("", "H5GameActivity onStop");
        QYManager.getInstace().onStop(this);
        // The lock is dropped whenever the activity is no longer visible.
        releaseWakeLock();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are re-applied each time focus returns, because dialogs and swipes can
        // bring the system bars back.
        NavigationBarStatusBar(this, hasFocus);

    }

    /**
     * Acts only when focus is gained on API 19 or newer. It lays content out behind the status and
     * navigation bars, hides both, and uses sticky immersive mode so they hide again after a swipe
     * reveals them.
     */
    public static void NavigationBarStatusBar(Activity context, boolean hasFocus) {
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // 布局位于状态栏下方
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // 全屏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            context.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView's history. At the first page it shows the quit dialog
            // before SDK init, or after init asks the SDK to exit, whose result arrives in onExit.
            // The key is always consumed.
            if (mH5GameWebView.canGoBack()) { //点击手机按键的返回，且当前不是第一个页面
                mH5GameWebView.goBack(); //返回上一个页面
                return true;
            } else {
                if(!h5Init){
                    dialog();
                }else{
                    if (QYManager.getInstace() != null && h5Init) {
                        QYManager.getInstace().sdkExit();
                    }
                }

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void ScreenView(Activity activity) {
    }

    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);// 创建对话框构建器
        builder.setMessage("确定要退出吗?");//设置对话框的内容
        builder.setTitle("提示"); //设置对话框的标题
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {   //设置对话框中间的确认键
            public void onClick(DialogInterface dialog, int which) {   //设置被点击后所产生的动作
                try {
                    // Confirming ends the activity and then the whole process.
                    finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {
                    Log.i("error", e.getMessage());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   //设置对话框左边的取消键
            public void onClick(DialogInterface dialog, int which) { //设置被点击后所产生的动作
                // Cancelling only closes the dialog and leaves the app running.
                dialog.dismiss();
            }
        });
        builder.create().show();   //显示对话框
    }

    public void sdkswitch(){//切换帐号
        // Delegates account switching to the SDK manager.
        QYManager.getInstace().sdkSwitchUser();
    }
}
