/*
 * A custom title bar view that inflates its own layout once XML inflation of the bar finishes,
 * then binds the title text and back button with ButterKnife. Items passed to addMenuItem are kept
 * in order in a list. showMenuDialog builds a black-text MenusDialog.Item for each kept item;
 * clicking one runs the item's action and then dismisses and forgets the dialog.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题
 */
public final class TitleBar extends FrameLayout implements ITitleBar {

    @BindView(R.id.tv_title)
    TextView mTv_title;//标题

    @BindView(R.id.iv_back)
    ImageView mIv_back;//返回按钮

    /**
     * Menu items in insertion order; duplicates are kept and nothing removes them.
     */
    private final List<MenuItem> mList = new ArrayList<>();
    /**
     * Set back to null on dismiss, so a later dismiss does nothing.
     */
    private MenusDialog mMenuDialog;

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public TitleBar(Context context, AttributeSet attrs) {
        // The XML-inflation constructor; the chain ends in the four-argument FrameLayout
        // constructor with zero style values, which needs API 21 or later.
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onFinishInflate() {//加载完成子view时调用
        super.onFinishInflate();
        // Inflating with this as root attaches the layout's views as children; binding must follow
        // so tv_title and iv_back can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar, this);
        ButterKnife.bind(this, this);
    }

    private void dismissMenuDialog() {
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }

    private void showMenuDialog() {
        List<MenusDialog.Item> list = new ArrayList<>();
        for (final MenuItem item : mList) {
            MenusDialog.Item gm = new MenusDialog.Item();
            gm.setText(item.getText());
            gm.setTextColor(Color.BLACK);
            gm.setClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs first; the dismiss after it clears mMenuDialog.
                    item.getAction().run();
                    dismissMenuDialog();
                }
            });
            list.add(gm);
        }
        mMenuDialog.show();
    }

    @Override
    public TextView getTitleView() {//获得标题view
        return mTv_title;
    }
    @Override
    public ImageView getBackView() {//获得返回按钮
        return mIv_back;
    }

    @Override
    public void addMenuItem(MenuItem menuItem) {//添加菜单项
        mList.add(menuItem);
    }

    @Override
    public ImageView getMenuView() {
        return null;
    }

    @Override
    public void setMenuColor(int textColor) {

    }

    @Override
    public void setMinimizeAction(Runnable mMinimizeAction) {

    }

}
