/*
 * Lays an ordered list of items into a container, placing mSpace as a start margin on every item
 * after the first. Each Item creates its view once through onCreateView and caches it. Each bind
 * copies the item's fields onto that cached view. Items are found by integer type, and the first
 * match wins. The Builder and the list setters keep the caller's list itself, so later changes to
 * it appear at the next bind. ImageItem and TextItem inflate layoutId and cast its root to
 * ImageView or TextView.
 */
package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewBinder implements ViewBinder, ItemBinder {

    private List<Item> mItems;
    /**
     * The start margin in pixels placed before every item except the first. It is 0 by default.
     */
    private int mSpace;

    protected SimpleViewBinder(Builder builder) {
        this.mItems = builder.mItems;
        this.mSpace = builder.mSpace;
    }

    public SimpleViewBinder() {
        // Starts with an empty, growable list and zero spacing.
        this.mItems = new ArrayList<>();
    }

    public void setItems(List<Item> items) {
        this.mItems = items;
    }

    public void setSpace(int space) {
        this.mSpace = space;
    }

    @Override
    public void bind(ViewGroup container) {
        // Cached views from an earlier bind into this container are detached first, since addView
        // rejects a view that already has a parent.
        container.removeAllViews();
        int size = mItems.size();
        // An empty list hides the container with GONE, so it takes no space.
        container.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0, len = mItems.size(); i < len; i++) {
            Item item = mItems.get(i);
            View realView = item.getView();
            // The margin is set only when a view is first created, so a later change to mSpace
            // leaves cached views as they were.
            if (realView == null) {
                realView = item.onCreateView(inflater, container);
                item.setView(realView);

                // Example: with mSpace 8 and three items, items 1 and 2 get a start margin of 8
                // and item 0 gets none.
                if (i > 0) {//add space lp
                    ViewGroup.LayoutParams lp = realView.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) lp).setMarginStart(mSpace);
                    } else {
                        // Params without margin support are copied into MarginLayoutParams so the
                        // start margin can be applied.
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(lp);
                        layoutParams.setMarginStart(mSpace);
                        realView.setLayoutParams(layoutParams);
                    }
                }
            }
            // Runs on every pass, so item fields changed since the last bind take effect.
            item.bind(context);
            container.addView(realView);
        }
    }

    @Override
    public <T extends View> T getViewByType(int type) {
        // A linear search returning the first item's view, or null. The view is null until the
        // item has been bound once.
        int len = mItems.size();
        for (int i = 0; i < len; i++) {
            final Item item = mItems.get(i);
            if (item.getType() == type) {
                return (T) item.getView();
            }
        }
        return null;
    }

    @Override
    public Item getItemByType(int type) {
        int len = mItems.size();
        for (int i = 0; i < len; i++) {
            final Item item = mItems.get(i);
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void addItem(Item item) {
        // An added item appears only after the next bind.
        mItems.add(item);
    }

    @Override
    public void addItem(int position, Item item) {
        // List.add throws IndexOutOfBoundsException for a position outside 0 to size.
        mItems.add(position, item);
    }

    public List<Item> getItems() {
        return mItems;
    }

    public int getSpace() {
        return mSpace;
    }

    public static class Builder {
        private List<Item> mItems;
        private int mSpace;

        public Builder addItem(Item item) {
            // The list is created lazily on the first add. addItems appends to it, while setItems
            // replaces it with the caller's list.
            if (mItems == null) {
                mItems = new ArrayList<>();
            }
            mItems.add(item);
            return this;
        }

        public Builder addItems(List<Item> items) {
            if (mItems == null) {
                mItems = new ArrayList<>();
            }
            mItems.addAll(items);
            return this;
        }

        public Builder setItems(List<Item> items) {
            this.mItems = items;
            return this;
        }

        public Builder setSpace(int space) {
            this.mSpace = space;
            return this;
        }

        public SimpleViewBinder build() {
            return new SimpleViewBinder(this);
        }
    }

    public static abstract class Item {

        /**
         * The tag matched by getItemByType and getViewByType, 0 when unset.
         */
        private int type;
        private View.OnClickListener listener;

        /**
         * Created by onCreateView on the first bind and reused by every later bind.
         */
        private View view;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOnClickListener(View.OnClickListener l) {
            this.listener = l;
        }

        public View.OnClickListener getOnClickListener() {
            return listener;
        }

        public void setView(View v) {
            this.view = v;
        }

        public View getView() {
            return view;
        }

        protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

        /**
         * Runs on every bind after the view exists and copies this item's fields onto it.
         */
        abstract public void bind(Context context);
    }

    public static abstract class LayoutIdItem extends Item {
        private int layoutId;

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public int getLayoutId() {
            return layoutId;
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
            // Inflated with attachToRoot false, so the binder can set margins first and then
            // attach the view itself.
            return inflater.inflate(layoutId, container, false);
        }
    }

    public static class ImageItem extends LayoutIdItem {

        private int imageRes;

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        @Override
        public void bind(Context context) {
            ImageView iv = (ImageView) getView();
            iv.setImageResource(imageRes);
            // Passing a null listener removes any earlier one.
            iv.setOnClickListener(getOnClickListener());
        }
    }

    public static class TextItem extends LayoutIdItem {

        private CharSequence text;

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        /**
         * Applied straight to the cached view rather than kept as a field, so the item must have
         * been bound once first.
         */
        public void setTextColor(int color){
           ((TextView)getView()).setTextColor(color);
        }
        @Override
        public void bind(Context context) {
            TextView tv = (TextView) getView();
            // A null text keeps whatever the view already shows, such as text from the layout.
            if(text != null) {
                tv.setText(text);
            }
            tv.setOnClickListener(getOnClickListener());
        }
    }
}
