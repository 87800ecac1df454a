/*
 * Extends the base list binding: the superclass binds its own views first, then the divider line
 * and the full-screen video container are found in the same root view. unbind nulls these two
 * fields before calling super.unbind, and throws if called a second time.
 */
package com.zalderix.carbon_android.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseListFragment_ViewBinding;
import com.zalderix.carbon_android.R;

public class NewsFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diverLine = null;
    target.videoContainer = null;

    super.unbind();
  }
}
