/*
 * Covers channel login from the login button to the game page. setUp resets state, starts the
 * platform server and opens MainActivity through the gate. GameTestSupport.login types an account
 * into the channel's dialog, confirms it and waits for the platform's wait dialog to close. On
 * success the WebView loads a page matching GAME_PAGE and the login widgets are hidden. On failure
 * a message is logged under "callbackInfo\n" and the login screen stays.
 */
package com.game.qyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.obmebex.sdkall.request.JsonCallBack2;
import com.obmebex.sdkall.sdk.request.QuickRequest;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest {
    /**
     * A regex filled by String.format, so %s becomes the expected user id. The timestamp may be
     * any digits and the sign must be 32 lowercase hex characters. The user id is "12alice" by
     * default but "hwbob" once com_apk_channel is "hw".
     */
    private static final String GAME_PAGE = "http://127\\.0\\.0\\.1:18095/game/index\\.html\\?statusCode=15&userId=%s"
            + "&platformId=500005&timestamp=\\d+&sign=[0-9a-f]{32}";
    private PlatformServer platform;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        GameTestSupport.freshProcess();
        platform = GameTestSupport.startPlatform();
        main = GameTestSupport.openMainThroughGate().get();
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    private String gamePage() {
        // The URL last loaded into the game WebView, or null when none was loaded.
        return shadowOf((WebView) main.findViewById(R.id.mir_wv_h5)).getLastLoadedUrl();
    }

    private String loginFailure() {
        // Takes the first message under the tag with its trailing newline. If nothing was logged,
        // the get throws and the test fails.
        return ShadowLog.getLogsForTag("callbackInfo\n").get(0).msg;
    }

    private void assertLoginScreen() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_lg).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cb_agreement).getVisibility());
        // Accepts both GONE and INVISIBLE, since the WebView's hidden state differs between first
        // start and after login.
        assertTrue(main.findViewById(R.id.mir_wv_h5).getVisibility() != View.VISIBLE);
    }

    @Test
    public void initReachesTheGame() {
        // setUp alone is expected to have set h5Init.
        assertTrue(main.h5Init);
    }

    @Test
    public void loginButtonWaitsForTheBoxAndForInit() {
        AlertDialog gatePrompt = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.btn_lg).performClick();
        // With the box unticked, a toast is shown and nothing else happens.
        assertEquals("请同意并勾选按钮", ShadowToast.getTextOfLatestToast());

        ((CheckBox) main.findViewById(R.id.cb_agreement)).setChecked(true);
        // Ticked but not initialised gives a different toast. The gate prompt still being the
        // latest dialog shows that no channel login opened.
        main.h5Init = false;
        main.findViewById(R.id.btn_lg).performClick();
        assertEquals("游戏正在准备，请稍后点击！", ShadowToast.getTextOfLatestToast());
        assertSame(gatePrompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginLoadsTheGamePage() throws Exception {
        GameTestSupport.login(main, "alice");

        // The latest dialog is the ProgressDialog that login waited on.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(gamePage(), gamePage().matches(String.format(GAME_PAGE, "12alice")));
        assertEquals(View.GONE, main.findViewById(R.id.btn_lg).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.cb_agreement).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_showagreement).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mir_wv_h5).getVisibility());
        assertTrue(((WebView) main.findViewById(R.id.mir_wv_h5)).getSettings().getJavaScriptEnabled());
        assertEquals(0, main.findViewById(R.id.root_view).getBackground().getAlpha());
        // Login clears "first_cb", and a new MainActivity is expected to start with the box
        // already ticked.
        assertFalse(main.getSharedPreferences("cb_agreen", Context.MODE_PRIVATE).getBoolean("first_cb", true));

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((CheckBox) next.findViewById(R.id.cb_agreement)).isChecked());
    }

    @Test
    public void emptyFirstAddressFallsBackToThePlatformPage() throws Exception {
        // A new String object rather than the literal freshProcess assigns; the page must still
        // come from the platform.
        JsonCallBack2.h5Url = new String("");

        GameTestSupport.login(main, "alice");

        assertTrue(gamePage(), gamePage().matches(String.format(GAME_PAGE, "12alice")));
    }

    @Test
    public void crashOnAThreadReachesThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> reported = new ArrayList<>();
        // Installed before MainActivity starts, so any handler set during startup sees this one as
        // the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> reported.add(ex));
        try {
            GameTestSupport.freshProcess();
            GameTestSupport.openMainThroughGate();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            crashing.start();
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // Exactly one report means the crash was passed on once, not dropped or duplicated.
        assertEquals(1, reported.size());
        assertEquals("crash", reported.get(0).getMessage());
    }

    @Test
    public void apkChannelPrefixesTheUserId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Extend.getExtrasConfig reads meta-data on each call, so setting the extra before login
        // changes the prefix used.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com_apk_channel", "hw");

        GameTestSupport.login(main, "bob");

        assertTrue(gamePage(), gamePage().matches(String.format(GAME_PAGE, "hwbob")));
        // The login response's args keep the plain account as uid and "12" as quickId, beside the
        // "hw" channel.
        JSONObject sent = new JSONObject(QuickRequest.getInstance(main).getLoginResponse().getData().getArgs());
        assertEquals("bob", sent.getString("uid"));
        assertEquals("12", sent.getString("quickId"));
        assertFalse(sent.getString("token").isEmpty());
        assertEquals("hw", sent.getString("quickWebchannel"));
    }

    @Test
    public void refusedLoginKeepsTheLoginScreen() throws Exception {
        // An empty account is expected to be refused with the message checked below.
        GameTestSupport.login(main, "");

        assertEquals("账号或令牌无效", loginFailure());
        assertLoginScreen();
        assertNull(gamePage());
    }

    @Test
    public void noAnswerClosesTheWaitDialog() throws Exception {
        // With the server stopped, login gets no answer. The wait dialog must still close, and no
        // failure message is logged.
        platform.stop();

        GameTestSupport.login(main, "alice");

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowLog.getLogsForTag("callbackInfo\n").isEmpty());
        assertLoginScreen();
        assertNull(gamePage());
    }

    @Test
    public void cancelledChannelLoginIsReported() {
        // Cancelling the channel's dialog is reported through the same log tag as a refused login.
        GameTestSupport.press(GameTestSupport.openChannelLogin(main), DialogInterface.BUTTON_NEGATIVE);

        assertEquals("登录取消", loginFailure());
        assertLoginScreen();
    }

    @Test
    public void channelSwitchOfAccountReloadsTheGame() throws Exception {
        GameTestSupport.login(main, "alice");

        // Fires the switch-account notifier directly. The screen returns to login at once, then
        // the platform call reloads the page for carol.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("carol", "carol", "t2"));
        assertLoginScreen();
        GameTestSupport.awaitPlatform();

        assertTrue(gamePage(), gamePage().matches(String.format(GAME_PAGE, "12carol")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mir_wv_h5).getVisibility());
    }
}
