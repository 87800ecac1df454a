// Replacement for heaven7's android util2 (not served here): only what this app calls, written from its callers.
package com.heaven7.android.util2;

import android.view.KeyEvent;
import android.view.View;

/** Calls {@link #onBackPressed()} when the back key is released. */
public abstract class BackKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
        }
        return true;
    }
    protected abstract void onBackPressed();
}
