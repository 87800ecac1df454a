/*
 * A fluent builder that gathers a layout id, image resource, type tag and click listener and
 * copies them into a new SimpleViewBinder.ImageItem. Unset ints stay 0 and the listener stays
 * null.
 */
package com.zalderix.common.ui.titlebar;

import android.view.View;

public class ImageItemBuilder {
    private int layoutId;
    private int imageResource;
    private int type;
    private View.OnClickListener listener;

    public ImageItemBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public ImageItemBuilder setImageResource(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    public ImageItemBuilder setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageItemBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public SimpleViewBinder.ImageItem build() {
        // Each call creates a fresh item, so one builder can produce several identical items. The
        // item has no view until a SimpleViewBinder binds it.
        SimpleViewBinder.ImageItem item = new SimpleViewBinder.ImageItem();
        item.setImageRes(imageResource);
        item.setLayoutId(layoutId);
        item.setOnClickListener(listener);
        item.setType(type);
        return item;
    }
}
