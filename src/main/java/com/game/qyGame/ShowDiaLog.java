package com.game.qyGame;

import android.app.Dialog;
import android.content.Context;

/**
 * The agreement dialog that MainActivity builds beside its agreement links.
 */
public class ShowDiaLog extends Dialog {
    /**
     * Adds nothing to Dialog, so any content has to be set on the instance.
     */
    public ShowDiaLog(Context context) {
        super(context);
    }
}
