/*
 * Shows one policy page, whose address MainActivity stores in its static pri_url before starting
 * this activity. The page loads in a WebView created in code and added to a container from the
 * layout. The back button just finishes, and onDestroy detaches and destroys the WebView.
 */
package com.game.qyGame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.qyGame.utils.GameResourceUtil;

public class PrivacyPolicyActivity extends Activity {

    private WebView web_view;
    private FrameLayout web_view_container;
    ImageView web_backbtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GameResourceUtil.getLayoutId(this, "activity_policy"));
        initView();
    }

    private void initView() {
        web_view_container = findViewById(GameResourceUtil.getId(this, "web_view_container"));
        // Built with the application context and added to the container by hand, so onDestroy can
        // remove it before destroying it.
        web_view = new WebView(getApplicationContext());
        web_view.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // opening an external browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        // The address comes from MainActivity's static field, which the tapped agreement link set
        // just before starting this activity.
        web_view.loadUrl(MainActivity.pri_url);

        web_backbtn=findViewById(GameResourceUtil.getId(this, "btn_back"));
        web_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //WebView 释放
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from the view tree first, then destroyed.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
