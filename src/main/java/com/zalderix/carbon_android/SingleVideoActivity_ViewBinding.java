/*
 * Connects SingleVideoActivity's annotated fields to the views in a layout and routes clicks on
 * five of them to its onClick. The constructor looks up each view by id, checks its type and
 * stores it in the activity, keeping the clickable ones here as well. unbind clears the activity's
 * fields and removes those listeners; it may run once per binding and throws after that.
 */
package com.zalderix.carbon_android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.common.video.EmptyControlVideo;
import com.zalderix.carbon_android.common.view.MySeekBar;
import com.zalderix.carbon_android.common.view.RoundImageView;

public class SingleVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SingleVideoActivity target;
    /**
     * Clickable views kept here so unbind can still remove their listeners after the activity's
     * fields are nulled.
     */
    private View viewAttentionImg;
    private View viewLikeImg;
    private View viewCollectImg;
    private View viewShareImg;
    private View viewVideoBack;

    public SingleVideoActivity_ViewBinding(SingleVideoActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SingleVideoActivity_ViewBinding(final SingleVideoActivity target, View source) {
        // The superclass binding is made before any of this class's views are looked up.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is not found or the
        // view has another type.
        target.customVideo = Utils.findRequiredViewAsType(source, R.id.custom_video, "field 'customVideo'", EmptyControlVideo.class);
        target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", RoundImageView.class);
        // Clickable views are found and cast in two steps so the untyped view can also receive the
        // listener and be stored for unbind.
        view = Utils.findRequiredView(source, R.id.attention_img, "field 'attentionImg' and method 'onClick'");
        target.attentionImg = Utils.castView(view, R.id.attention_img, "field 'attentionImg'", ImageView.class);
        viewAttentionImg = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled; the view is passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onClick'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        viewLikeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'onClick'");
        target.collectImg = Utils.castView(view, R.id.collect_img, "field 'collectImg'", ImageView.class);
        viewCollectImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
        target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
        viewShareImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.videoAuthor = Utils.findRequiredViewAsType(source, R.id.video_author, "field 'videoAuthor'", TextView.class);
        target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.video_back, "field 'videoBack' and method 'onClick'");
        target.videoBack = Utils.castView(view, R.id.video_back, "field 'videoBack'", ImageView.class);
        viewVideoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mySeekBar = Utils.findRequiredViewAsType(source, R.id.my_seek_bar, "field 'mySeekBar'", MySeekBar.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleVideoActivity target = this.target;
        // The target is cleared right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views.
        target.customVideo = null;
        target.authorImg = null;
        target.attentionImg = null;
        target.likeImg = null;
        target.collectImg = null;
        target.shareImg = null;
        target.videoAuthor = null;
        target.videoContent = null;
        target.videoBack = null;
        target.mySeekBar = null;
        target.time = null;

        // Removing each listener breaks the link from the view back to the activity held by its
        // anonymous listener.
        viewAttentionImg.setOnClickListener(null);
        viewAttentionImg = null;
        viewLikeImg.setOnClickListener(null);
        viewLikeImg = null;
        viewCollectImg.setOnClickListener(null);
        viewCollectImg = null;
        viewShareImg.setOnClickListener(null);
        viewShareImg = null;
        viewVideoBack.setOnClickListener(null);
        viewVideoBack = null;

        // The superclass unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
