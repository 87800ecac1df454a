// Replacement for heaven7's common dialog library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * A dialog fragment that inflates the given layout, lets the callback bind it, and sizes and
 * places the window as the callback says.
 */
public class CommonDialogFragment extends DialogFragment {

    private int mLayoutId;
    private Callback mCallback;

    public static Builder newBuilder() {
        return new Builder();
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        if (mCallback == null) {
            // re-created by the system without its callback: nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mCallback == null ? null : inflater.inflate(mLayoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCallback.onBindData(view.getContext(), view, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mCallback != null && getDialog() != null) {
            mCallback.onSetDialog(getDialog());
        }
    }

    public static class Builder {
        private int layoutId;
        private Callback callback;
        private Bundle args;

        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder args(Bundle args) {
            this.args = args;
            return this;
        }

        public CommonDialogFragment build() {
            CommonDialogFragment f = new CommonDialogFragment();
            f.mLayoutId = layoutId;
            f.mCallback = callback;
            f.setArguments(args);
            callback.mFragment = new WeakReference<>(f);
            return f;
        }
    }

    /** Binds the dialog's content and decides its window (gravity, size, cancelable). */
    public static abstract class Callback {
        WeakReference<CommonDialogFragment> mFragment;
        boolean mCancelable = true;
        boolean mReceiveOutside;

        public CommonDialogFragment getDialogFragment() {
            return mFragment == null ? null : mFragment.get();
        }

        public FragmentActivity getActivity() {
            CommonDialogFragment f = getDialogFragment();
            return f == null ? null : f.getActivity();
        }

        /** binds the inflated content; args are the show arguments. */
        public void onBindData(Context context, View view, Bundle args) {
        }

        protected int getGravity() {
            return Gravity.CENTER;
        }

        protected int getWidth(DisplayMetrics dm) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        protected int getHeight(Context context, DisplayMetrics dm) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        /** applies the window settings to the dialog. */
        public void onSetDialog(Dialog dialog) {
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable && !mReceiveOutside);
            Window window = dialog.getWindow();
            DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
            window.setGravity(getGravity());
            window.setLayout(getWidth(dm), getHeight(dialog.getContext(), dm));
            if (mReceiveOutside) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }

        /** lets touches outside the dialog reach the activity. */
        public void setCanActivityReceiveEventOnOutSide(boolean receive) {
            mReceiveOutside = receive;
            CommonDialogFragment f = getDialogFragment();
            if (f != null && f.getDialog() != null) {
                onSetDialog(f.getDialog());
            }
        }

        public void dismiss() {
            CommonDialogFragment f = getDialogFragment();
            if (f != null) {
                f.dismissAllowingStateLoss();
            }
            mFragment = null;
        }
    }
}
