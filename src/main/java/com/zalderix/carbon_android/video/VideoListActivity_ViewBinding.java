/*
 * Links the activity's pull-to-refresh layout and to-top image to views found under a root view,
 * and sends clicks on the to-top view to the activity's onClick through a debouncing listener.
 * unbind clears those fields and the click listener again.
 */
package com.zalderix.carbon_android.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoListActivity target;

  private View toTopView;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Without a root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullLayout'", PullToRefreshLayout.class);
    // Utils.findRequiredView throws when R.id.to_top is missing, naming the field and method in
    // the message.
    View view = Utils.findRequiredView(source, R.id.to_top, "field 'toTopImg' and method 'onClick'");
    target.toTopImg = Utils.castView(view, R.id.to_top, "field 'toTopImg'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLayout = null;
    target.toTopImg = null;

    // Removing the listener stops the view from holding the activity through the click callback.
    toTopView.setOnClickListener(null);
    toTopView = null;

    super.unbind();
  }
}
