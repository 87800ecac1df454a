/*
 * Extends the gallery PickOption with a confirm-button text and a permission-check flag, both
 * changeable after construction.
 */
package com.zalderix.carbon_android.impl;

import com.heaven7.android.component.gallery.PickOption;

public class PickOption2 extends PickOption {

    /**
     * Null unless given to the two-argument constructor or set later.
     */
    private String confirmText;
    /**
     * Defaults to true, so permission checking stays on unless a caller turns it off.
     */
    private boolean checkPermission = true;

    public PickOption2(PickOption.Builder builder) {
        super(builder);
    }

    public PickOption2(PickOption.Builder builder, String confirmText) {
        super(builder);
        this.confirmText = confirmText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }
}
