/*
 * Drives the QYSDK object that MainActivity registers on its WebView as the page's JavaScript
 * interface, after setUp has reset static state, started the platform server, passed the privacy
 * gate and logged in as alice. Each test calls a bridge method (roleInfo, pay, logout), presses
 * back or replays lifecycle calls. It then checks what reached the User and Payment singletons,
 * the activity's views and dialogs, or the log lines under the tags "QuickSDK" and "sdkall". Pay
 * results come back asynchronously, so awaitPay runs the main looper until a log line tagged with
 * the result code appears.
 */
package com.game.qyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.obmebex.sdkall.constants.Constants;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * The %d is filled with infoType; the tests use 0, 1 and 2.
     */
    private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"一区\",\"roleId\":\"r9\","
            + "\"roleName\":\"侠客\",\"roleLevel\":\"7\",\"createRoleTime\":\"1700000000\",\"infoType\":%d}";
    /**
     * The %d is money; with 600 the order is expected to carry amount and price 6.0 and goods id
     * "600".
     */
    private static final String PAY = "{\"money\":%d,\"productName\":\"60元宝\",\"gameGold\":\"60\","
            + "\"roleId\":\"r9\",\"roleName\":\"侠客\",\"callBackStr\":\"cb-1\"}";
    private PlatformServer platform;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private QYSDK game;

    @Before
    public void setUp() throws Exception {
        // This must run first: the singletons and static URLs it clears would otherwise keep the
        // previous test's login and orders.
        GameTestSupport.freshProcess();
        platform = GameTestSupport.startPlatform();
        controller = GameTestSupport.openMainThroughGate();
        main = controller.get();
        GameTestSupport.login(main, "alice");
        // The bridge is the object registered under "QYSDK" on the game WebView, so calling it
        // here stands in for the page's script calls.
        game = (QYSDK) shadowOf(web()).getJavascriptInterface("QYSDK");
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    private WebView web() {
        return main.findViewById(R.id.mir_wv_h5);
    }

    /**
     * Returns the messages for one tag in the order they were logged, or an empty list when
     * nothing was logged under it.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void awaitPay(final int code) throws InterruptedException {
        // The tag is the code, a newline, then the success text for 0 or the failure text for any
        // other code. For example, awaitPay(-36) waits for tag "-36\n支付刷新失败". waitFor fails the
        // test after ten seconds.
        final String tag = code + (code == 0 ? "\n支付刷新成功" : "\n支付刷新失败");
        GameTestSupport.waitFor(() -> !ShadowLog.getLogsForTag(tag).isEmpty());
    }

    @Test
    public void roleInfoReachesTheChannelByInfoType() {
        game.roleInfo(String.format(ROLE, 0));
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("s1", role.getServerID());
        assertEquals("r9", role.getGameRoleID());
        assertEquals("侠客", role.getGameRoleName());
        assertEquals("7", role.getGameUserLevel());
        // The role power is not in ROLE, yet "1" is expected to arrive.
        assertEquals("1", role.getGameRolePower());
        assertTrue(User.getInstance().isCreateRole());

        // infoType 1, and later 2 after a 0, both leave isCreateRole false, so only 0 marks role
        // creation.
        game.roleInfo(String.format(ROLE, 1));
        assertFalse(User.getInstance().isCreateRole());
        game.roleInfo(String.format(ROLE, 0));
        game.roleInfo(String.format(ROLE, 2));
        assertFalse(User.getInstance().isCreateRole());

        GameRoleInfo forwarded = User.getInstance().getGameRoleInfo();
        // This JSON lacks the server and name fields. The same GameRoleInfo object remaining in
        // User shows that such a call is not forwarded.
        game.roleInfo("{\"roleId\":\"r9\",\"infoType\":0}");
        assertSame(forwarded, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void payIsUnpaidUntilTheChannelPays() throws Exception {
        // A minimal role with infoType 1 gives the pay call a role to attach.
        game.roleInfo("{\"roleId\":\"r9\",\"roleLevel\":\"7\",\"infoType\":1}");
        game.pay(String.format(PAY, 600));
        // Payment starts unpaid, so its pay answers onFailed and the bridge is expected to log
        // code -36.
        awaitPay(-36);

        OrderInfo order = Payment.getInstance().getLastOrder();
        assertTrue(order.getCpOrderID().startsWith("QY"));
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(6.0, order.getPrice(), 0);
        assertEquals(1, order.getCount());
        assertEquals("600", order.getGoodsID());
        assertEquals("cb-1", order.getExtrasParams());
        assertEquals("http://127.0.0.1:18095/notify", order.getCallbackUrl());

        // From here Payment.pay answers onSuccess, so the same order should end in code 0.
        Payment.getInstance().setPaid(true);
        game.pay(String.format(PAY, 600));
        awaitPay(0);
    }

    @Test
    public void payBeforeRoleInfoIsRefused() throws Exception {
        // This gives the same -36 as an unpaid order. Only the null last order at the end shows
        // that Payment.pay was never reached.
        game.pay(String.format(PAY, 600));
        awaitPay(-36);
        assertNull(Payment.getInstance().getLastOrder());
    }

    @Test
    public void refusedOrderReportsItsCode() throws Exception {
        game.roleInfo(String.format(ROLE, 1));
        // With money 0, the expected code is PlatformServer.ORDER_REFUSED rather than -36.
        game.pay(String.format(PAY, 0));
        awaitPay(PlatformServer.ORDER_REFUSED);
    }

    @Test
    public void logoutBringsTheLoginScreenBack() {
        game.logout();

        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_lg).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cb_agreement).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_showagreement).getVisibility());
        // After logout the WebView is INVISIBLE rather than GONE as on first start, and the
        // background alpha returns to 255 from the 0 it has after login.
        assertEquals(View.INVISIBLE, web().getVisibility());
        assertEquals(255, main.findViewById(R.id.root_view).getBackground().getAlpha());
    }

    private boolean back() {
        // Calls onKeyDown directly with a back-key down event; the return value says whether the
        // activity handled it.
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyGoesBackInTheGameThenAsksBeforeLeaving() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Two history entries let the WebView go back, so back should call goBack once and open no
        // dialog.
        shadowOf(web()).pushEntryToHistory("http://127.0.0.1:18095/game/a.html");
        shadowOf(web()).pushEntryToHistory("http://127.0.0.1:18095/game/b.html");
        assertTrue(back());
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // With h5Init false, back asks "确定要退出吗?" instead of going back in the page. Its negative
        // button only closes the dialog.
        main.h5Init = false;
        assertTrue(back());
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗?", shadowOf(quit).getMessage().toString());
        GameTestSupport.press(quit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backKeyAfterInitExitsThroughTheChannel() {
        // h5Init is still true from setUp, and with no history left back offers the channel's exit
        // dialog.
        shadowOf(web()).setCanGoBack(false);
        back();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(exit).getMessage().toString());

        // The positive button reaches System.exit, which exitCalled blocks. The channel's
        // onDestroy log and finishing show the steps taken before it.
        assertTrue(GameTestSupport.exitCalled(() -> GameTestSupport.press(exit, DialogInterface.BUTTON_POSITIVE)));
        assertTrue(messages("QuickSDK").contains("onDestroy"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // Sets the log flag (its name as spelled in Constants), then clears earlier logs so that
        // only the calls below are counted.
        Constants.getInstance().setLogFalg(true);
        ShadowLog.clear();

        // Restarting runs onRestart, onStart, onResume in that order. The exact-list check below
        // also proves that nothing else was logged under "QuickSDK".
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        main.onActivityResult(7, Activity.RESULT_OK, null);
        // The permission result is expected only under "sdkall", which is why it is absent from
        // the QuickSDK list.
        main.onRequestPermissionsResult(8, new String[0], new int[0]);

        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 7"), messages("QuickSDK"));
        assertTrue(messages("sdkall").contains("------onRequestPermissionsResult------"));
    }
}
