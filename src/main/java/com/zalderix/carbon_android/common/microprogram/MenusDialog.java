/*
 * Shows a full-width dialog, anchored to the bottom of the screen, whose layout, items container,
 * cancel view and row template all come from resource ids. Builder collects the context, the ids
 * and the Items, and build hands them to the private constructor, which copies them into fields.
 * onCreate inflates the root layout, wires dismissal to the cancel view and to the root, and
 * inflates one row per Item into the container. onStart then sizes the window.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalderix.carbon_android.R;

import java.util.ArrayList;
import java.util.List;

public class MenusDialog extends Dialog {

    private List<Item> items;
    private int itemLayoutId;
    private int itemTextViewId;
    private int layoutId;

    private ViewGroup rootView;
    private ViewGroup itemsRootView;
    private int itemsRootViewId;
    private int cancelViewId;

    /**
     * The items field is assigned the builder's list reference, so it holds that same list
     * instance.
     */
    private MenusDialog(Context context, Builder builder) {
        super(context, R.style.dialog_default_style);
        this.items = builder.items;
        this.itemLayoutId = builder.itemLayoutId;
        this.itemTextViewId = builder.itemTextViewId;
        this.layoutId = builder.layoutId;
        this.itemsRootViewId = builder.itemsRootViewId;
        this.cancelViewId = builder.cancelViewId;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager m = (WindowManager) getContext().getSystemService(Activity.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Uses the display's width in pixels, with MATCH_PARENT height, so the root view covers
        // the whole screen and a tap on it outside the rows dismisses the dialog.
        p.width = dm.widthPixels;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The layout is inflated without a parent, and its root must be a ViewGroup or the cast
        // throws.
        rootView = (ViewGroup) View.inflate(getContext(), layoutId, null);
        itemsRootView = rootView.findViewById(itemsRootViewId);

        // The cancel view is optional: if cancelViewId is not found, no cancel listener is set.
        View cancel_tv = rootView.findViewById(cancelViewId);
        if (cancel_tv != null) {
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // A tap on the root background dismisses the dialog; rows that have their own listeners
        // handle their own clicks.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Rows follow the list order. If the builder never received any items, items is null and
        // this loop throws NullPointerException.
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // Passing the container supplies its layout params, while attachToRoot is false so
            // that addView below attaches the row once it has been filled.
            View view = LayoutInflater.from(context).inflate(itemLayoutId, itemsRootView, false);
            TextView tv = view.findViewById(itemTextViewId);
            tv.setTextColor(item.getTextColor());
            tv.setText(item.getText());
            // The row's tag is its position, e.g. 0 for the first item.
            view.setTag(i);
            view.setOnClickListener(item.clickListener);
            itemsRootView.addView(view);
        }
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private Context context;
        private List<Item> items;
        private int itemLayoutId;
        private int itemTextViewId;
        private int layoutId;
        private int itemsRootViewId;
        private int cancelViewId;

        public Builder setCancelViewId(int cancelViewId) {
            this.cancelViewId = cancelViewId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Replaces the list reference; a later addItem or addItems call appends into the list
         * passed here.
         */
        public Builder setItems(List<Item> items) {
            this.items = items;
            return this;
        }

        /**
         * Creates the list lazily, so addItems and addItem can be mixed in any order.
         */
        public Builder addItems(List<Item> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            return this;
        }

        public Builder setItemLayoutId(int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
            return this;
        }

        public Builder setItemTextViewId(int itemTextViewId) {
            this.itemTextViewId = itemTextViewId;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setItemsRootViewId(int itemsRootViewId) {
            this.itemsRootViewId = itemsRootViewId;
            return this;
        }

        public Builder addItem(Item item) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(item);
            return this;
        }

        /**
         * No field is validated; ids that were never set stay 0.
         */
        public MenusDialog build() {
            return new MenusDialog(context, this);
        }
    }

    public static class Item {
        private String text;
        /**
         * Defaults to 0, which is a fully transparent colour, unless setTextColor is called.
         */
        private int textColor;
        private View.OnClickListener clickListener;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
