// Replacement for heaven7's android util2 (not served here): only what this app calls, written from its callers.
package com.heaven7.android.util2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.heaven7.android.component.guide.AppGuideComponent;

/** A guide: the given layout laid over the activity's content by show(), taken away by dismiss(). */
public class GuideHelper implements AppGuideComponent {
    private final Activity mActivity;
    private final int mLayoutId;
    private View.OnKeyListener mKeyListener;
    private View mView;

    public GuideHelper(Activity activity, int layoutId) {
        this.mActivity = activity;
        this.mLayoutId = layoutId;
    }
    public GuideHelper setOnKeyListener(View.OnKeyListener l) {
        this.mKeyListener = l;
        return this;
    }
    public void show() {
        if (mView != null) {
            return;
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mView = LayoutInflater.from(mActivity).inflate(mLayoutId, content, false);
        mView.setFocusableInTouchMode(true);
        mView.setOnKeyListener(mKeyListener);
        content.addView(mView);
        mView.requestFocus();
    }
    public void dismiss() {
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
            mView = null;
        }
    }
}
