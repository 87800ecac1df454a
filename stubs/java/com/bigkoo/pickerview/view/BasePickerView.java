// Replacement for Android-PickerView's picker base (not served here): a single-choice AlertDialog, written from this app's callers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Unlike Android-PickerView's scrolling wheels, this stub shows the rows as a single-choice
 * AlertDialog list; Cancel or Back closes it without calling onConfirm.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected int selected;
    private String title;
    private AlertDialog dialog;

    protected BasePickerView(Context context, int selected) {
        this.context = context;
        this.selected = selected;
    }

    protected abstract String[] getItems();

    /** Called with the chosen row when the dialog is confirmed. */
    protected abstract void onConfirm(int index);

    public void setTitleText(String title) {
        this.title = title;
    }

    public void show() {
        final String[] items = getItems();
        selected = Math.max(0, Math.min(selected, items.length - 1));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selected, (d, which) -> selected = which)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (items.length > 0) onConfirm(selected);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
