// Replacement for Android-PickerView's OptionsPickerView (not served here): only what this app calls, written from its callers.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One list of options; the listener gets the chosen index (second and third levels are 0). */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption) {
        super(context, selectOption);
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    @Override
    protected String[] getItems() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
        return items;
    }

    @Override
    protected void onConfirm(int index) {
        listener.onOptionsSelect(index, 0, 0, null);
    }
}
