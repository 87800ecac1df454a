/*
 * Adds items to a binder and finds an item by its type tag.
 */
package com.zalderix.common.ui.titlebar;

public interface ItemBinder {

    void addItem(SimpleViewBinder.Item item);

    void addItem(int index, SimpleViewBinder.Item item);

    SimpleViewBinder.Item getItemByType(int type);
}
