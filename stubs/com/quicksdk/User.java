/*
 * Stand-in for QuickSDK, a channel's sign-in and billing SDK that no package registry serves:
 * only the members that QuickRequest calls, written from those calls.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Login asks for an account in a small dialog; OK signs it in with a fresh token, Cancel cancels.
 */
public class User {
    private static User instance;
    private UserInfo loggedIn;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("渠道登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        loggedIn = new UserInfo(uid, uid, UUID.randomUUID().toString());
                        QuickSDK.getInstance().getLoginNotifier().onSuccess(loggedIn);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        if (loggedIn == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("未登录", "");
            return;
        }
        loggedIn = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    /** Keeps the role; createRole is true for a new role. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        this.gameRoleInfo = roleInfo;
        this.createRole = createRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
