/*
 * Hides the soft keyboard for one activity. This happens when a lifecycle callback reports 32,
 * whenever onTouchEvent runs with a view focused, and when a press in dispatchTouchEvent lands
 * outside the focused EditText. Both touch methods are plain methods, so the activity must forward
 * its own events to them. An optional InputProcessor sees those touches and can consume them by
 * returning true.
 */
package com.zalderix.carbon_android.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;

public final class HideInputComponent implements LifeCycleComponent, LifeCycleComponent2 {
    /**
     * Optional; null until setInputProcessor is called, and the touch paths then skip it.
     */
    private InputProcessor mInput;
    private final Activity mActivity;

    public HideInputComponent(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onLifeCycle(Context context, int life) {
        switch (life) {
            case 32:
                hideSoftInput();
                break;
        }
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int life) {
        switch (life) {
            case 32:
                hideSoftInput();
                break;
        }
    }

    private boolean hideSoftInput() {
        // Returns whether the input method hid the keyboard; false when no view has focus.
        if ((mActivity.getCurrentFocus() != null)) {
            return ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    /**
     * The keyboard is hidden before the processor runs, so it closes even when the processor
     * consumes the event. The result is true if the processor consumed it, otherwise the hide
     * result.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (mActivity.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean ret = manager
                    .hideSoftInputFromWindow(mActivity.getCurrentFocus()
                                    .getWindowToken(),
                            0);
            if (mInput != null) {
				if (mInput.onTouchEvent(ev)) {
					return true;
				}
			}

            return ret;
        }
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked. The method returns false unless the processor
        // consumes the event, so the activity's normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = mActivity.getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
				if (mInput != null) {
					if (mInput.onTouchEvent(ev)) {
						return true;
					}
				}
                // v is non-null here, because the check only returns true for a focused EditText.
                hideKeyboard(v.getWindowToken());
            }
        }

        return false;
    }

    // true when the focused EditText was touched outside its bounds
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: an EditText at left 100 and top 200, sized 300 by 80, spans x 100 to 400 and y
        // 200 to 280. A touch at (150, 250) is inside and gives false; a touch at (50, 250) gives
        // true. The comparisons are strict, so a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it to show.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setInputProcessor(InputProcessor mInput) {
        // Passing null removes the processor, so touches are no longer offered to it.
        this.mInput = mInput;
    }

    public interface InputProcessor {
        boolean onTouchEvent(MotionEvent event);
    }
}
