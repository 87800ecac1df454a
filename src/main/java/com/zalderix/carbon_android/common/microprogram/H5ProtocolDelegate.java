/*
 * Native UI operations an H5 page can request: status bar color and text, title text and colors,
 * back button look and action, menu items and a minimize action.
 */
package com.zalderix.carbon_android.common.microprogram;

public interface H5ProtocolDelegate {

	void setStatusBar(int color, boolean isBlackStatusText);

	void setTitle(String title);

	void setTitleBackgroundColor(int color);
	
	void setTitleTextColor(int color);

	void setBackVisible(boolean isVisible);

	void setMinimizeAction(Runnable action);

	void setBackColor(int color);
	
	void setMenuColor(int color);

	void setBackAction(Runnable action);

	void addMenuItem(MenuItem menuItem);
	
	ITitleBar getTitleBar();
	
}
