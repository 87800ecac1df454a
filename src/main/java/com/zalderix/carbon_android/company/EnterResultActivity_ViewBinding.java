/*
 * Binds EnterResultActivity's views to its fields and routes submit-button clicks to its onClick
 * method. The constructors look up each view by id under a root view and store it in the matching
 * field. unbind undoes this in reverse: it nulls the fields, detaches the click listener and then
 * lets the base binding clear its own state.
 */
package com.zalderix.carbon_android.company;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

public class EnterResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterResultActivity target;

  private View viewBtnSubmit;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public EnterResultActivity_ViewBinding(EnterResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterResultActivity_ViewBinding(final EnterResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    target.textCompanyName = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'textCompanyName'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textApplyTime = Utils.findRequiredViewAsType(source, R.id.text_apply_time, "field 'textApplyTime'", TextView.class);
    viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // The debouncing listener drops clicks that come too quickly after one another, so a double
    // tap calls onClick once.
    viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EnterResultActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.stb = null;
    target.resultText = null;
    target.textCompanyName = null;
    target.textUserName = null;
    target.textNumber = null;
    target.textApplyTime = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
