/*
 * ButterKnife binding for MineTabFragment. The constructor looks up every annotated view in the
 * inflated layout, writes the fields into the fragment, and gives each click view a debouncing
 * listener that forwards to the fragment's onClick. The click views are kept in private fields so
 * unbind() can detach their listeners and null every field; after that the binding cannot be used
 * again.
 */
package com.zalderix.carbon_android.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class MineTabFragment_ViewBinding implements Unbinder {
  private MineTabFragment target;

  private View viewUserPortrait;

  private View viewBtnLoginInfo;

  private View viewLoginAgreementText;

  private View viewPrivacyAgreementText;

  private View viewBtnEditInfo;

  private View viewUserName;

  public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
    this.target = target;

    View view;
    // The four rows are bound as fields only, because their clicks come from setJumpAction and not
    // from onClick. findRequiredViewAsType throws if the id is absent or the view has a different
    // type.
    target.settingItem = Utils.findRequiredViewAsType(source, R.id.setting_item, "field 'settingItem'", MineFunctionItemView.class);
    target.infoItem = Utils.findRequiredViewAsType(source, R.id.info_item, "field 'infoItem'", MineFunctionItemView.class);
    target.collectItem = Utils.findRequiredViewAsType(source, R.id.collect_item, "field 'collectItem'", MineFunctionItemView.class);
    target.historyItem = Utils.findRequiredViewAsType(source, R.id.history_item, "field 'historyItem'", MineFunctionItemView.class);
    // A view that is both a field and a click target is found once, cast, then remembered for
    // unbind. The description string only appears in the exception if the lookup fails.
    view = Utils.findRequiredView(source, R.id.user_portrait, "field 'userPortrait' and method 'onClick'");
    target.userPortrait = Utils.castView(view, R.id.user_portrait, "field 'userPortrait'", ImageView.class);
    viewUserPortrait = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_info, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit_info, "field 'btnEdit'", Button.class);
    viewBtnEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_info, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_info, "field 'btnLogin'", Button.class);
    viewBtnLoginInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement texts have no field and are looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.login_agreement_text, "method 'onClick'");
    viewLoginAgreementText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_text, "method 'onClick'");
    viewPrivacyAgreementText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineTabFragment target = this.target;
    // Because target was cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingItem = null;
    target.infoItem = null;
    target.collectItem = null;
    target.historyItem = null;
    target.userPortrait = null;
    target.userName = null;
    target.btnEdit = null;
    target.btnLogin = null;

    // Removing each listener drops the anonymous class's reference to the fragment from that view.
    viewUserPortrait.setOnClickListener(null);
    viewUserPortrait = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewBtnEditInfo.setOnClickListener(null);
    viewBtnEditInfo = null;
    viewBtnLoginInfo.setOnClickListener(null);
    viewBtnLoginInfo = null;
    viewLoginAgreementText.setOnClickListener(null);
    viewLoginAgreementText = null;
    viewPrivacyAgreementText.setOnClickListener(null);
    viewPrivacyAgreementText = null;
  }
}
