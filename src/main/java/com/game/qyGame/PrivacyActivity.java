/*
 * Shows the SDK's privacy prompt before the game screen can open. Agreeing stores the agreement
 * and privacy addresses in Constant, where MainActivity's clickable text reads them, then starts
 * MainActivity and finishes. Refusing kills the process.
 */
package com.game.qyGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.listener.PrivacyCallback;

public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QYManager.getInstace().showPrivace(this, new PrivacyCallback() {
            @Override
            public void Agree(int code, String agreement, String privacy) {
                // These must be set before MainActivity starts so that its two links have
                // addresses to open.
                Constant.agreement=agreement;
                Constant.privacy=privacy;
                Intent it = new Intent(PrivacyActivity.this, MainActivity.class);
                startActivity(it);
                finish();
            }

            @Override
            public void disAgree() {
                // Refusal ends the app rather than returning to any screen.
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                System.exit(0);
            }
        });
    }
}
