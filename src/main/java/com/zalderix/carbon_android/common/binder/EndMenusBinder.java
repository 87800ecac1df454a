/*
 * Builds title bar menu items for WrappedViewBinder. The text menu type gets a text item with the
 * text-menu layout, and every other type gets an image item whose icon is looked up by type. Types
 * without an icon mapping throw UnsupportedOperationException when the item is created, so a new
 * image menu type needs a case in the icon switch.
 */
package com.zalderix.carbon_android.common.binder;

import android.content.Context;

import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.Items;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.WrappedViewBinder;

public class EndMenusBinder extends WrappedViewBinder {
    @Override
    protected SimpleViewBinder.Item onCreateMenuItem(Context context, int type) {
        // For example, TYPE_MENU_TEXT takes the text branch, while TYPE_SEARCH takes the image
        // branch and gets the search icon.
        if (isTextItem(type)) {
            return Items.newTextBuilder().setType(type).setLayoutId(R.layout.view_item_text_menu).build();
        } else {
            return Items.newImageBuilder().setType(type).setLayoutId(R.layout.view_item_menu).setImageResource(getImageRes(type)).build();
        }
    }

    private static int getImageRes(int type) {
        switch (type) {
            case Items.TYPE_NOTICE_EDIT:
                return R.drawable.notice_icon_edit_normal;
            case Items.TYPE_SEARCH:
                return R.drawable.mes_icon_serch_normal;
            case Items.TYPE_ADD:
                return R.drawable.mes_icon_add_normal;
            case Items.TYPE_MY_TEAMS:
                return R.drawable.mes_icon_group_normal;
            case Items.TYPE_CLOSE:
                return R.drawable.navbar_icon_close_normal;
            case Items.TYPE_HISTORY:
                return R.drawable.icon_checkin_report;
            case Items.TYPE_DOWLOAD:
                return R.drawable.ic_download;
            case Items.TYPE_MORE:
                return R.drawable.options_more;
            case Items.TYPE_MICRO:
                return R.drawable.ic_micro_more;
            case Items.TYPE_SELECT_ALL:
                return R.drawable.ic_unselect_all;
            case Items.TYPE_MENU:
                return R.drawable.nav_icon_chouti_black;
            // Unknown types throw here instead of getting a default icon, and this includes any
            // text type other than TYPE_MENU_TEXT.
            default:
                throw new UnsupportedOperationException("type = " + type);
        }
    }

    /**
     * Only TYPE_MENU_TEXT counts as a text item; every other type is treated as an image item.
     */
    private static boolean isTextItem(int type) {
        switch (type) {
            case Items.TYPE_MENU_TEXT:
                return true;
            default:
                return false;
        }
    }
}
