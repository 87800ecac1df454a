/*
 * Title bar abstraction: back, menu and title views plus menu items, colors and a minimize action,
 * as driven by H5ProtocolDelegateImpl.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.widget.ImageView;
import android.widget.TextView;

public interface ITitleBar {

	 ImageView getBackView();
	 
	 ImageView getMenuView();
	 
	 void addMenuItem(MenuItem mi);
	 
	 void setMenuColor(int color);

	 void setMinimizeAction(Runnable action);
	 
	 void setBackgroundColor(int color);
	 
	 TextView getTitleView();
}
