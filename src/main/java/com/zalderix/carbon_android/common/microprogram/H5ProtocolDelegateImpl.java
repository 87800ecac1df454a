/*
 * Applies those requests to an activity: status bar calls go to the activity's window through
 * CommonUtils, the rest to views of the supplied ITitleBar. It holds nothing beyond these two
 * references, so each call takes effect at once and a later call overwrites an earlier one.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.view.View;

public final class H5ProtocolDelegateImpl implements H5ProtocolDelegate {
	private final Activity mContext;
	private final ITitleBar mTitleBar;

	public H5ProtocolDelegateImpl(Activity context, ITitleBar mTitleBar) {
		this.mContext = context;
		this.mTitleBar = mTitleBar;
	}


	@Override
	public void setStatusBar(int color, boolean isBlackStatusText) {
		CommonUtils.setStatusTransparent(mContext.getWindow(), color, isBlackStatusText);
	}

	@Override
	public void setTitle(String title) {
		mTitleBar.getTitleView().setText(title);
	}

	@Override
	public void setTitleBackgroundColor(int color) {
		mTitleBar.setBackgroundColor(color);
	}

	@Override
	public void setTitleTextColor(int color) {
		mTitleBar.getTitleView().setTextColor(color);
	}

	@Override
	public void setBackVisible(boolean isVisible) {
		// GONE rather than INVISIBLE, so the hidden back button frees its space in the title bar.
		mTitleBar.getBackView().setVisibility(isVisible? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void setBackColor(int color) {
		TintDrawableHelper.tintImageView(mTitleBar.getBackView(), color);
	}

	@Override
	public void setMenuColor(int color) {
		mTitleBar.setMenuColor(color);
	}

	@Override
	public void setBackAction(final Runnable action) {
		// Replaces any earlier back listener; the action runs on each tap, so it must not be null.
		mTitleBar.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.run();
			}
		});
	}

	@Override
	public void addMenuItem(MenuItem menuItem) {
		mTitleBar.addMenuItem(menuItem);
	}

	@Override
	public void setMinimizeAction(Runnable runnable) {
		mTitleBar.setMinimizeAction(runnable);
	}

	@Override
	public ITitleBar getTitleBar() {
		return mTitleBar;
	}

}
