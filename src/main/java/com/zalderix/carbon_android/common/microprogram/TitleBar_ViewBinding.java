/*
 * A ButterKnife binding that sets TitleBar's mTv_title and mIv_back from views found under a
 * source view, failing if either id is missing or has another type, and sets both back to null on
 * unbind.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public final class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  public TitleBar_ViewBinding(TitleBar target) {//以TitleBar自身作为查找view的根
    this(target, target);
  }

  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mIv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TitleBar target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
    target.mIv_back = null;
  }
}
