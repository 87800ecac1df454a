/*
 * Binding for NewMineTabFragment. The constructor finds each annotated view, stores the fields on
 * the fragment, and routes clicks from six views to the fragment's onClick through debouncing
 * listeners. Those six views are kept here so unbind() can remove their listeners before it nulls
 * the fragment's fields and its own references.
 */
package com.zalderix.carbon_android.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class NewMineTabFragment_ViewBinding implements Unbinder {
  private NewMineTabFragment target;

  private View viewUserPortrait;

  private View viewBtnLoginInfo;

  private View viewUserName;

  private View viewBtnEditInfo;

  private View viewCheckBtn;

  private View viewSettingImg;

  public NewMineTabFragment_ViewBinding(final NewMineTabFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, and castView throws if the view has
    // another type, so a layout mismatch shows up at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.user_portrait, "field 'userPortrait' and method 'onClick'");
    target.userPortrait = Utils.castView(view, R.id.user_portrait, "field 'userPortrait'", ImageView.class);
    viewUserPortrait = view;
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
    view = Utils.findRequiredView(source, R.id.btn_edit_info, "field 'btnEditInfo' and method 'onClick'");
    target.btnEditInfo = Utils.castView(view, R.id.btn_edit_info, "field 'btnEditInfo'", Button.class);
    viewBtnEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_info, "field 'btnLoginInfo' and method 'onClick'");
    target.btnLoginInfo = Utils.castView(view, R.id.btn_login_info, "field 'btnLoginInfo'", Button.class);
    viewBtnLoginInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two grids are fields only; taps on their items are handled by the adapters set in
    // initRv.
    target.listMimeContent = Utils.findRequiredViewAsType(source, R.id.list_mime_content, "field 'listMimeContent'", RecyclerView.class);
    target.listMimeMore = Utils.findRequiredViewAsType(source, R.id.list_mime_more, "field 'listMimeMore'", RecyclerView.class);
    // The settings icon and the check button have no field. They are bound only so their clicks
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.setting_img, "method 'onClick'");
    viewSettingImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_btn, "method 'onClick'");
    viewCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMineTabFragment target = this.target;
    // Clearing target first makes any second call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the unbound view hierarchy.
    target.userPortrait = null;
    target.userName = null;
    target.btnEditInfo = null;
    target.btnLoginInfo = null;
    target.listMimeContent = null;
    target.listMimeMore = null;

    // Each stored view has its listener removed, which drops the listener's captured reference to
    // the fragment.
    viewUserPortrait.setOnClickListener(null);
    viewUserPortrait = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewBtnEditInfo.setOnClickListener(null);
    viewBtnEditInfo = null;
    viewBtnLoginInfo.setOnClickListener(null);
    viewBtnLoginInfo = null;
    viewSettingImg.setOnClickListener(null);
    viewSettingImg = null;
    viewCheckBtn.setOnClickListener(null);
    viewCheckBtn = null;
  }
}
