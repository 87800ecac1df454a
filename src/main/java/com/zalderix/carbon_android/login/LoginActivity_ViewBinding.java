/*
 * Connects LoginActivity's annotated fields and click handler to views found under a root view.
 * The constructor looks up each required view by id, casts it where a typed field needs it, and
 * installs a click listener on the four clickable views, each forwarding to target.onClick. The
 * four listener views are kept so unbind can detach them. unbind clears every field and listener
 * and may run only once, since a second call throws.
 */
package com.zalderix.carbon_android.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View codeTvClickView;

  private View imgAgreeClickView;

  private View privacyAgreementClickView;

  private View btnLoginClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.phoneUnderline = Utils.findRequiredView(source, R.id.phone_underline, "field 'phoneUnderline'");
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // The description string names the field and method, and it appears in the failure message
    // when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    codeTvClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeUnderline = Utils.findRequiredView(source, R.id.code_underline, "field 'codeUnderline'");
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onClick'");
    target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    imgAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_text, "field 'privacyAgreementText' and method 'onClick'");
    target.privacyAgreementText = Utils.castView(view, R.id.privacy_agreement_text, "field 'privacyAgreementText'", TextView.class);
    privacyAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails at the check above.
    this.target = null;

    target.stb = null;
    target.edPhone = null;
    target.phoneUnderline = null;
    target.edCode = null;
    target.codeTv = null;
    target.codeUnderline = null;
    target.imgAgree = null;
    target.privacyAgreementText = null;

    // Removing the listeners drops the views' references back to the activity through
    // target.onClick.
    codeTvClickView.setOnClickListener(null);
    codeTvClickView = null;
    imgAgreeClickView.setOnClickListener(null);
    imgAgreeClickView = null;
    privacyAgreementClickView.setOnClickListener(null);
    privacyAgreementClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
