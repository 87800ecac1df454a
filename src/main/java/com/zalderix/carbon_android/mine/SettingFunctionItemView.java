/*
 * Provides one settings row: attribute values from XML are read, the item_setting_function layout
 * is inflated into this LinearLayout, and its children are filled from those values, while text
 * watchers adjust text sizes as content changes. Callers then choose what a click does with
 * setJumpAction or setWebJumpAction. Both install the listener on the inflated child view, so a
 * later call replaces an earlier one. Only the attribute constructor inflates, so both setters
 * need that constructor to have run.
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.VersionUtil;
import com.heaven7.core.util.TextWatcherAdapter;

public class SettingFunctionItemView extends LinearLayout {

    /**
     * Type value that turns a row click into an upgrade check instead of navigation.
     */
    public static final int CHECK_UPDATE = 1;

    @BindView(R.id.right_icon)
    ImageView rightImg;


    @BindView(R.id.function_title)
    public TextView title;
    @BindView(R.id.end_title)
    public TextView endTitle;
    @BindView(R.id.content_text)
    public TextView contentTitle;

    @BindView(R.id.underline)
    View underlineView;

    private String textTitle;
    private String endString;

    private Drawable drawableRight;
    //是否需要分割线
    private boolean underline;

    private View view;

    /**
     * Does not inflate the layout, leaving view and the child fields unset.
     */
    public SettingFunctionItemView(Context context) {
        super(context);
    }

    public SettingFunctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingFunctionItemView);
        // The divider defaults to shown when the attribute is missing.
        drawableRight = typedArray.getDrawable(R.styleable.SettingFunctionItemView_sfi_right_icon);
        textTitle = typedArray.getString(R.styleable.SettingFunctionItemView_sfi_item_title);
        endString = typedArray.getString(R.styleable.SettingFunctionItemView_sfi_end_text);
        underline = typedArray.getBoolean(R.styleable.SettingFunctionItemView_sfi_underline, true);
        // Recycled before init, which only uses the copied field values.
        typedArray.recycle();

        init();
    }

    private void init() {
        // With a null parent, the layout_ attributes on the item layout's root are not applied,
        // and addView gives the child this LinearLayout's default layout params.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_setting_function, null);
        rightImg = view.findViewById(R.id.right_icon);
        title = view.findViewById(R.id.function_title);
        endTitle = view.findViewById(R.id.end_title);
        contentTitle = view.findViewById(R.id.content_text);
        underlineView = view.findViewById(R.id.underline);
        // The ButterKnife binding repeats the lookups on the inflated view and throws if any
        // required id is absent.
        ButterKnife.bind(this, view);
        addView(view);

        if (drawableRight != null) {
            rightImg.setImageDrawable(drawableRight);
        }
        if (!TextUtils.isEmpty(textTitle)) {
            title.setText(textTitle);
        }

        if (!TextUtils.isEmpty(endString)) {
            endTitle.setText(endString);
        }

        // INVISIBLE keeps the divider's space, so rows keep the same height with or without it.
        underlineView.setVisibility(underline ? View.VISIBLE : View.INVISIBLE);


        // Added after the initial setText, so an end_text from XML keeps the layout's text size
        // until the text next changes; the sizes set here are in sp.
        endTitle.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // TextView的大小会因为获取不到设置的文字而瞬间变成wrap_content的高度，因此这里填写默认文字大小
                    endTitle.setTextSize(14);
                } else {
                    endTitle.setTextSize(15);
                }
            }
        });

        // Same rule as endTitle: empty text gives 14sp, anything else 15sp.
        contentTitle.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // TextView的大小会因为获取不到设置的文字而瞬间变成wrap_content的高度，因此这里填写默认文字大小
                    contentTitle.setTextSize(14);
                } else {
                    contentTitle.setTextSize(15);
                }
            }
        });
    }

    private Class<? extends Activity> cls;

    /**
     * CHECK_UPDATE ignores cls and judgeLogin. For any other type with judgeLogin false, the click
     * opens cls without a login check.
     */
    public void setJumpAction(final Class<? extends Activity> cls, final boolean judgeLogin, final int type) {
        // The listener goes on the inflated child, not on this view itself.
        view.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (type == CHECK_UPDATE) {
                    VersionUtil.loadUpgradeInfo(getContext());
                } else if (judgeLogin) {
                    // The user is checked at click time, so logging in after setup takes effect
                    // without calling this again.
                    if (DataManager.getUser() == null) {
                        CommonUtils.showLoginTip(getContext());
                    } else {
                        ActivityUtil.toActivity(getContext(), cls);
                    }
                } else {
                    ActivityUtil.toActivity(getContext(), cls);
                }
            }
        });
    }

    public void setWebJumpAction(final Activity activity, final String url, final boolean showBack) {
        // showBack is passed through unchanged; this replaces any action set earlier.
        view.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.setWebJumpAction(activity, url, showBack);
            }
        });

    }

}
