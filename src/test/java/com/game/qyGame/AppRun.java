/*
 * Robolectric run that starts the platform server through GameTestSupport and launches the first
 * activity. It prints the privacy dialog, presses agree and builds MainActivity from the intent
 * the launcher started. It then logs in with a channel account and prints the login screen before
 * and after. The platform is stopped in finally, even if a step throws.
 */
package com.game.qyGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import platform.PlatformServer;

/**
 * The README's start: runs the app in its host here, Robolectric, with the platform stand-in on
 * loopback, and prints what the screens show. The account given as -Daccount signs in to the
 * channel (default player1). Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private static String shown(View view) {
        // Only VISIBLE prints as shown; INVISIBLE and GONE both print as hidden.
        return view.getVisibility() == View.VISIBLE ? "显示" : "隐藏";
    }

    private static void printLoginScreen(MainActivity main) {
        CheckBox box = main.findViewById(R.id.cb_agreement);
        System.out.println("  按钮 btn_lg: " + ((TextView) main.findViewById(R.id.btn_lg)).getText() + " ("
                + shown(main.findViewById(R.id.btn_lg)) + ")");
        System.out.println("  勾选框 cb_agreement: " + (box.isChecked() ? "已勾选" : "未勾选") + " (" + shown(box) + ")");
        System.out.println("  文字 tv_showagreement: " + ((TextView) main.findViewById(R.id.tv_showagreement)).getText()
                + " (" + shown(main.findViewById(R.id.tv_showagreement)) + ")");
        System.out.println("  游戏页 mir_wv_h5: " + shown(main.findViewById(R.id.mir_wv_h5)));
    }

    @Test
    public void run() throws Exception {
        PlatformServer platform = GameTestSupport.startPlatform();
        try {
            Activity launcher = GameTestSupport.startLauncher();
            // Takes the most recent AlertDialog, which the run treats as the privacy prompt raised
            // while the launcher started.
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("\n== " + launcher.getClass().getSimpleName() + " ==");
            System.out.println("  对话框: " + shadowOf(prompt).getTitle() + " / " + shadowOf(prompt).getMessage()
                    + " [" + prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                    + prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");

            System.out.println("== 点击 同意 -> MainActivity ==");
            GameTestSupport.press(prompt, DialogInterface.BUTTON_POSITIVE);
            // The agree press must have started MainActivity. getNextStartedActivity returns that
            // intent, and setup drives the activity from create through resume.
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            System.out.println();
            printLoginScreen(main);

            // Can be overridden with -Daccount=name on the JVM command line.
            String account = System.getProperty("account", "player1");
            System.out.println("== 勾选并登录，渠道账号 " + account + " ==");
            GameTestSupport.login(main, account);
            printLoginScreen(main);
            // getLastLoadedUrl gives the address the game page was loaded with after login, or
            // null if nothing was loaded.
            System.out.println("  游戏页地址: " + shadowOf((WebView) main.findViewById(R.id.mir_wv_h5)).getLastLoadedUrl());
        } finally {
            platform.stop();
        }
    }
}
