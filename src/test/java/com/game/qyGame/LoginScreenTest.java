/*
 * Checks MainActivity's login screen before any login. It verifies the widgets, the two clickable
 * links in the agreement line, and where a tapped link leads. The gate's agreement fixes the
 * addresses the links use. setUp only resets static state, and no platform server is started here.
 * When MainActivity is built without the gate, those addresses stay unset and a tap only shows a
 * toast.
 */
package com.game.qyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() throws Exception {
        GameTestSupport.freshProcess();
    }

    /**
     * Taps a link without touch events. It finds the link text's first occurrence, takes the first
     * ClickableSpan covering it and calls its onClick with the TextView.
     */
    private static void tapLink(MainActivity main, String link) {
        TextView text = main.findViewById(R.id.tv_showagreement);
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.toString().indexOf(link);
        spanned.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void loginScreenShowsItsWidgets() throws Exception {
        MainActivity main = GameTestSupport.openMainThroughGate().get();

        View root = main.findViewById(R.id.root_view);
        // The background should be built from R.drawable.login_bg.
        assertEquals(R.drawable.login_bg, shadowOf(root.getBackground()).getCreatedFromResId());
        TextView text = main.findViewById(R.id.tv_showagreement);
        assertEquals("请先同意用户协议和隐私政策", text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        // In "请先同意用户协议和隐私政策", indices 4 to 8 cover "用户协议" and 9 to 13 cover "隐私政策", each expected
        // to hold exactly one span.
        assertEquals(1, spanned.getSpans(4, 8, ClickableSpan.class).length);
        assertEquals(1, spanned.getSpans(9, 13, ClickableSpan.class).length);
        CheckBox box = main.findViewById(R.id.cb_agreement);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertFalse(box.isChecked());
        Button login = main.findViewById(R.id.btn_lg);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals("登录", login.getText().toString());
        // Before login the WebView is GONE, unlike the INVISIBLE it gets after logout.
        assertEquals(View.GONE, main.findViewById(R.id.mir_wv_h5).getVisibility());
        // Opening the screen is expected to leave a wake lock held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void linksOpenTheAgreementAndPrivacyPages() throws Exception {
        MainActivity main = GameTestSupport.openMainThroughGate().get();

        tapLink(main, "用户协议");
        // The tap only records an intent; the page is built by hand from it below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PrivacyPolicyActivity> page =
                Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup();
        ViewGroup container = page.get().findViewById(R.id.web_view_container);
        // The page's WebView is the container's first child and should load the agreement address
        // the gate stored in Constant.
        WebView web = (WebView) container.getChildAt(0);
        assertEquals(Constant.agreement, shadowOf(web).getLastLoadedUrl());
        page.get().findViewById(R.id.btn_back).performClick();
        assertTrue(page.get().isFinishing());
        // Destroys the first page before the privacy link opens a second one.
        page.destroy();

        tapLink(main, "隐私政策");
        opened = shadowOf(main).getNextStartedActivity();
        page = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup();
        container = page.get().findViewById(R.id.web_view_container);
        assertEquals(Constant.privacy, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void withoutTheGateALinkOnlyShowsAToast() {
        // Built directly, skipping PrivacyActivity, so Constant.agreement stays null after
        // freshProcess and the link cannot open a page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapLink(main, "用户协议");
        assertEquals("出错了，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
