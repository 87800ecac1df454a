/*
 * Binds NewCompanyFragment's three input fields and submit button by id under the given root view
 * and routes clicks on the button to onClick. unbind nulls those fields, detaches the listener and
 * then refuses any further call.
 */
package com.zalderix.carbon_android.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class NewCompanyFragment_ViewBinding implements Unbinder {
  private NewCompanyFragment target;

  private View viewBtnSubmit;

  public NewCompanyFragment_ViewBinding(final NewCompanyFragment target, View source) {
    this.target = target;

    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    // One lookup serves both the btnSubmit field and the click listener, so they always refer to
    // the same view.
    viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // castView checks that the view found is a Button before storing it.
    target.btnSubmit = Utils.castView(viewBtnSubmit, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Debouncing drops rapid repeated taps before they reach onClick.
    viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewCompanyFragment target = this.target;
    // Calling unbind twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etPhone = null;
    target.etUserName = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
