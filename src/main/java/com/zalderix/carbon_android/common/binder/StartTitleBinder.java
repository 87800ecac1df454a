/*
 * Creates the start-side title items for WrappedViewBinder, where the title and subtitle types
 * each get a text item with their own layout. Any other type throws UnsupportedOperationException,
 * so this binder can only be given those two types.
 */
package com.zalderix.carbon_android.common.binder;

import android.content.Context;

import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.Items;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.WrappedViewBinder;

public class StartTitleBinder extends WrappedViewBinder {
    @Override
    protected SimpleViewBinder.TextItem onCreateTitleItem(Context context, int type) {
        switch (type) {
            case Items.TYPE_TITLE:
                return Items.newTextBuilder().setType(type).setLayoutId(R.layout.view_item_title).build();

            case Items.TYPE_SUB_TITLE:
                return Items.newTextBuilder().setType(type).setLayoutId(R.layout.view_item_im_subtitle).build();

            default:
                throw new UnsupportedOperationException("sub title type = " + type);
        }
    }
}
