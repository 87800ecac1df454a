/*
 * Binds each MessageDetail into an item_mine_attention row: a circular author avatar, the author's
 * name and content, and a follow-state button whose text, background and text colour depend on
 * isAttention. A tap on the button is passed to the OnclickItem set through setOnclickItem as the
 * row's position. The adapter never changes isAttention itself, so the caller must update the item
 * and rebind the row for the button to restyle.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.home.bean.MessageDetail;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

public class AttentionAdapter extends QuickRecycleViewAdapter<MessageDetail> {
    private Activity activity;

    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    private OnclickItem onclickItem;

    @Override
    protected void onBindData(Context context, int position, MessageDetail item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        Button attention_btn = helper.getView(R.id.attention_btn);
        GlideUtil.loadImgCircle(context, item.getHeadPicture(), helper.getView(R.id.author_img), R.drawable.img_tou);
        helper.setText(R.id.author_name, item.getAuthorName())
                .setText(R.id.author_brief, item.getContent());
        // Both branches set text, background and colour, so a recycled button never keeps styling
        // from the other state.
        if (item.isAttention()) {
            attention_btn.setText(context.getResources().getString(R.string.attention_text));
            attention_btn.setBackgroundResource(R.drawable.shape_attention_13_blue);
            attention_btn.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff));
        } else {
            attention_btn.setText(context.getResources().getString(R.string.no_attention_text));
            attention_btn.setBackgroundResource(R.drawable.shape_attention_13_nor);
            attention_btn.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
        }
        // A new listener is installed on every bind and replaces the previous one, so a recycled
        // button reports its current position rather than the position it was first bound to.
        attention_btn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps made before setOnclickItem is called are ignored.
                if(onclickItem!=null){
                    onclickItem.onclick(position);
                }
            }
        });
    }

    public AttentionAdapter(Activity activity, List<MessageDetail> data) {
        super(R.layout.item_mine_attention, data);
        this.activity = activity;
    }

    /**
     * Callback that receives the adapter position of the row whose button was tapped.
     */
    public interface OnclickItem{
        void onclick(int position);
    }
}
