package com.zalderix.carbon_android.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;

/**
 * Binds the views and click handler of ArticleDetailActivity. Each id must exist in the layout, or
 * the lookup throws with the given description.
 */
public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArticleDetailActivity target;

    private View view7f0a0290;
    private View view7f0a01a9;
    private View view7f0a00a2;
    private View view7f0a0059;

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        // Looks views up in the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        // Base bindings are set up first. unbind() clears this class's bindings before calling
        // super.unbind().
        super(target, source);

        this.target = target;

        // Required fields
        target.webFl = Utils.findRequiredViewAsType(source, R.id.web_fl, "field 'webFl'", FrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
        target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
        view7f0a0290 = view;
        // Debouncing listeners ignore clicks arriving in quick succession, so a double tap sends
        // one like or collect request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onClick'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        view7f0a01a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'onClick'");
        target.collectImg = Utils.castView(view, R.id.collect_img, "field 'collectImg'", ImageView.class);
        view7f0a00a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // article_back has no field, only the click handler.
        view7f0a0059 = Utils.findRequiredView(source, R.id.article_back, "method 'onClick'");
        view7f0a0059.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // unbind() may be called only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webFl = null;
        target.shareImg = null;
        target.likeImg = null;
        target.collectImg = null;

        // Clearing the listeners stops the views from holding a reference to the activity.
        view7f0a0290.setOnClickListener(null);
        view7f0a0290 = null;
        view7f0a01a9.setOnClickListener(null);
        view7f0a01a9 = null;
        view7f0a00a2.setOnClickListener(null);
        view7f0a00a2 = null;

        view7f0a0059.setOnClickListener(null);
        view7f0a0059 = null;

        super.unbind();
    }
}
