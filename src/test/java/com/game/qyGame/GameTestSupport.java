package com.game.qyGame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.request.JsonCallBack;
import com.obmebex.sdkall.request.JsonCallBack2;
import com.obmebex.sdkall.sdk.request.QuickRequest;
import com.obmebex.sdkall.utils.Utils;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** Steps the tests share: a fresh process, the platform stand-in, the gate, the login. */
final class GameTestSupport {

    /** Robolectric keeps classes between tests; a new process would start without their state. */
    static void freshProcess() throws ReflectiveOperationException {
        // Each class must declare a static field named "instance", or getDeclaredField throws.
        // Setting it to null makes the next getInstance build a new one.
        Class<?>[] singletons = {QuickRequest.class, QYManager.class, QuickSDK.class, Sdk.class, User.class,
                Payment.class, Extend.class};
        for (Class<?> c : singletons) {
            setStatic(c, "instance", null);
        }
        // Set to false so init runs again in the next test.
        setStatic(QuickRequest.class, "isinit", false);
        Constant.agreement = null;
        Constant.privacy = null;
        MainActivity.pri_url = null;
        JsonCallBack.H5Url = null;
        // This one starts at "" rather than null.
        JsonCallBack2.h5Url = "";
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field field = c.getDeclaredField(name);
        // Needed for fields that are private.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The platform stand-in, on the address the app's settings name. */
    static PlatformServer startPlatform() throws IOException {
        // The server and the app read the same meta-data entry, so the app's requests reach this
        // server.
        return PlatformServer.start(Utils.getMeTaData(RuntimeEnvironment.getApplication(), "com_game_platform_url"));
    }

    /** Starts the activity that the manifest names as launcher. */
    static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // This is null if the manifest names no launcher, and then the next line throws a
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the gate's prompt is
        // already showing.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Starts the launcher, agrees to the privacy prompt and opens MainActivity as the gate asks. */
    static ActivityController<MainActivity> openMainThroughGate() throws ClassNotFoundException {
        Activity gate = startLauncher();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Building from the gate's own intent keeps whatever extras the gate put in it.
        Intent next = shadowOf(gate).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Ticks the box and taps login; returns the channel's login dialog. */
    static AlertDialog openChannelLogin(MainActivity main) {
        ((CheckBox) main.findViewById(R.id.cb_agreement)).setChecked(true);
        main.findViewById(R.id.btn_lg).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Signs in to the channel's login dialog as account and waits for the platform. */
    static void login(MainActivity main, String account) throws InterruptedException {
        AlertDialog channel = openChannelLogin(main);
        ((EditText) shadowOf(channel).getView()).setText(account);
        press(channel, DialogInterface.BUTTON_POSITIVE);
        awaitPlatform();
    }

    /** Taps a dialog's button; the dialog hands the tap on through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs what the click posted, so its effects are in place before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the wait dialog of a platform request has closed. */
    static void awaitPlatform() throws InterruptedException {
        // Takes the dialog showing now, so this must be called right after the request starts. If
        // no dialog has been shown, the wait throws a NullPointerException.
        final Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This uses a wall-clock deadline, because the platform answers on its own thread and not
        // through the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Runs action with System.exit stopped from ending the JVM; tells whether it was called. */
    @SuppressWarnings("removal")
    static boolean exitCalled(Runnable action) {
        final boolean[] exited = {false};
        SecurityManager before = System.getSecurityManager();
        // This needs a JVM that still lets a security manager be set. The empty checkPermission
        // allows everything else, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing is what keeps the JVM alive; the flag records that exit was asked for.
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            // Exceptions other than a SecurityException pass on to the test.
            action.run();
        } catch (SecurityException e) {
            // the exit that was stopped
        } finally {
            // Restored even when action throws, so later tests exit normally.
            System.setSecurityManager(before);
        }
        return exited[0];
    }
}
