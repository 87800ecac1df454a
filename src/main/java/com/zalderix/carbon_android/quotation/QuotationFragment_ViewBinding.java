/*
 * Binds QuotationFragment's divider view and region RecyclerView after the base list fragment's
 * bindings, and on unbind clears them before delegating to the base class.
 */
package com.zalderix.carbon_android.quotation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseListFragment_ViewBinding;
import com.zalderix.carbon_android.R;

public class QuotationFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private QuotationFragment target;

  @UiThread
  public QuotationFragment_ViewBinding(QuotationFragment target, View source) {
    super(target, source);

    this.target = target;

    // The divider needs no cast, so a plain View lookup is enough.
    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
    target.regionRV = Utils.findRequiredViewAsType(source, R.id.regions, "field 'regionRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw.
    this.target = null;

    target.diverLine = null;
    target.regionRV = null;

    super.unbind();
  }
}
