/*
 * Connects ArticleDetailActivity to its layout. The constructor finds web_fl, share_img, like_img,
 * collect_img and article_back under the given root, fills the activity's view fields, and routes
 * the four clicks to the activity's onClick through debouncing listeners. The clicked views are
 * kept here so unbind() can detach their listeners and clear the activity's fields before the base
 * class unbinds. unbind may run only once.
 */
package com.zalderix.carbon_android.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;

public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArticleDetailActivity target;

    private View shareView;
    private View likeView;
    private View collectView;
    private View backView;

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required fields
        target.webFl = Utils.findRequiredViewAsType(source, R.id.web_fl, "field 'webFl'", FrameLayout.class);

        View view;
        // Throws when the id is missing from the layout; the description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
        target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
        // Kept only so unbind can remove the listener later.
        shareView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps do not send duplicate like or collect requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onClick'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'onClick'");
        target.collectImg = Utils.castView(view, R.id.collect_img, "field 'collectImg'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The back button has no field in the activity; only its click is bound.
        backView = Utils.findRequiredView(source, R.id.article_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // target is cleared below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webFl = null;
        target.shareImg = null;
        target.likeImg = null;
        target.collectImg = null;

        shareView.setOnClickListener(null);
        shareView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        collectView.setOnClickListener(null);
        collectView = null;

        backView.setOnClickListener(null);
        backView = null;

        // The base class unbinds last, after this class has released its own views.
        super.unbind();
    }
}
