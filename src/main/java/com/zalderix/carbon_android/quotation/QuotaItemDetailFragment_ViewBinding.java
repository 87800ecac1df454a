/*
 * Fills QuotaItemDetailFragment's title bar field from the stb view and nulls it on unbind, which
 * refuses to run twice.
 */
package com.zalderix.carbon_android.quotation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

public class QuotaItemDetailFragment_ViewBinding implements Unbinder {
  private QuotaItemDetailFragment target;

  @UiThread
  public QuotaItemDetailFragment_ViewBinding(QuotaItemDetailFragment target, View source) {
    this.target = target;

    // Fails when stb is absent from the fragment's layout or is not a StyledTitleBar.
    target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaItemDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb = null;
  }
}
