/*
 * A settings-style row for the "mine" screen. The attribute constructor reads a left icon, a right
 * icon and a title from XML, then inflates the row layout and adds it as this LinearLayout's
 * child. setJumpAction puts a click listener on that inflated child which opens an activity,
 * optionally after requiring a stored user from DataManager. setJumpAction uses the view created
 * by init(), and only the attribute constructor calls init().
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.CommonUtils;

/**
 * 我的界面单条样式View
 */
public class MineFunctionItemView extends LinearLayout {

    private ImageView leftImg;
    private TextView title;
    private ImageView rightImg;
    private Drawable drawableLeft, drawableRight;
    private String textTitle;
    private View view;

    public MineFunctionItemView(Context context) {
        super(context);
    }

    public MineFunctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three values are copied into fields before the pooled TypedArray is recycled, so
        // init() can still apply them afterwards.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MineFunctionItemView);
        drawableLeft = array.getDrawable(R.styleable.MineFunctionItemView_mfi_left_icon);
        drawableRight = array.getDrawable(R.styleable.MineFunctionItemView_mfi_right_icon);
        textTitle = array.getString(R.styleable.MineFunctionItemView_mfi_item_title);
        array.recycle();
        init();
    }

    private void init() {
        // Inflating with a null parent means the row root's layout_ attributes are ignored, so
        // addView gives it default LinearLayout params.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_function, null);
        leftImg = view.findViewById(R.id.left_icon);
        rightImg = view.findViewById(R.id.right_icon);
        title = view.findViewById(R.id.function_title);
        addView(view);
        // A missing attribute leaves the image or text that the row layout already defines.
        if (drawableLeft != null) {
            leftImg.setImageDrawable(drawableLeft);
        }
        if (drawableRight != null) {
            rightImg.setImageDrawable(drawableRight);
        }
        if (!TextUtils.isEmpty(textTitle)) {
            title.setText(textTitle);
        }
    }

    /**
     * 设置item跳转事件
     */
    public void setJumpAction(Class<? extends Activity> cls, boolean judgeLogin) {
        // With judgeLogin false the activity always opens. With true and no stored user, only the
        // login tip is shown and nothing opens.
        view.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                boolean isLogin = true;
                if (judgeLogin) {
                    if (DataManager.getUser() == null) {
                        isLogin = false;
                        CommonUtils.showLoginTip(getContext());
                    }
                }

                if (isLogin) {
                    ActivityUtil.toActivity(getContext(), cls);
                }
            }
        });

    }

}
