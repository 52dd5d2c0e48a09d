/*
 * Resolves layout, view and drawable ids by name at run time against the app's own package.
 * getIdentifier returns 0 when no resource of that name and type exists, so callers must check for
 * 0.
 */
package com.game.qyGame.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class GameResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
