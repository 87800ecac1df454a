// Replacement for heaven7's android util2 (not served here): only what this app calls, written from its callers.
package com.heaven7.android.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** An intent that remembers the activity it starts from. */
public class LauncherIntent extends Intent {
    private final Context mContext;

    private LauncherIntent(Context context) {
        this.mContext = context;
    }
    public void startActivity() {
        mContext.startActivity(this);
    }
    public void startActivityForResult(int requestCode) {
        ((Activity) mContext).startActivityForResult(this, requestCode);
    }

    public static class Builder {
        private Context mContext;
        private Class<?> mClass;
        private final Bundle mExtras = new Bundle();

        public Builder setClass(Context context, Class<?> clazz) {
            this.mContext = context;
            this.mClass = clazz;
            return this;
        }
        public Builder putExtra(String key, String value) {
            mExtras.putString(key, value);
            return this;
        }
        public Builder putExtra(String key, Bundle value) {
            mExtras.putBundle(key, value);
            return this;
        }
        public LauncherIntent build() {
            LauncherIntent intent = new LauncherIntent(mContext);
            intent.setClass(mContext, mClass);
            intent.putExtras(mExtras);
            return intent;
        }
    }
}
