/*
 * Tests the launcher, PrivacyActivity. It shows a privacy prompt that cannot be cancelled.
 * Agreeing stores "isagree" as "true" in the preferences named by the package, sets the agreement
 * and privacy addresses, starts MainActivity and finishes. A second launch finds the stored
 * agreement and skips the prompt. Disagreeing calls System.exit and kills the process, storing
 * nothing.
 */
package com.game.qyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {
    /**
     * The application is used to read the preferences file the gate writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GameTestSupport.freshProcess();
    }

    @Test
    public void launcherShowsThePrivacyPrompt() throws Exception {
        Activity launcher = GameTestSupport.startLauncher();

        assertTrue(launcher instanceof PrivacyActivity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("用户协议和隐私政策", shadowOf(prompt).getTitle().toString());
        // Not cancelable, so only the two buttons can dismiss the prompt.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals("同意", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不同意", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void agreeingOpensTheLoginScreenAndIsRemembered() throws Exception {
        Activity gate = GameTestSupport.startLauncher();
        GameTestSupport.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("true", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("isagree", null));
        assertEquals("http://127.0.0.1:18095/agreement.html", Constant.agreement);
        assertEquals("http://127.0.0.1:18095/privacy.html", Constant.privacy);
        assertEquals(MainActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // Forgets the first prompt, so a null latest dialog at the next check proves the relaunch
        // showed none.
        ShadowAlertDialog.reset();
        // The preferences persist within the test, so this launch acts as a later start after
        // agreeing.
        Activity again = GameTestSupport.startLauncher();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeingEndsTheProcess() throws Exception {
        Activity gate = GameTestSupport.startLauncher();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();

        // exitCalled blocks the exit; the process kill is checked separately below.
        assertTrue(GameTestSupport.exitCalled(() ->
                GameTestSupport.press(prompt, DialogInterface.BUTTON_NEGATIVE)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(gate).getNextStartedActivity());
        // The "" default coming back means "isagree" was never written.
        assertEquals("", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("isagree", ""));
    }
}
