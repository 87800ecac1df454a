/*
 * Holds the video player and the like, collect and attention controls from one item view, so that
 * item's overlay icons can be shown or hidden together. The View constructor looks each one up by
 * id. The no-argument constructor leaves every field null until the setters fill them in.
 */
package com.zalderix.carbon_android.home.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.video.EmptyControlVideo;

/**
 * 当前正在播放的视频下面的子组件，需要控制当前view是否可见
 */
public class CurVideoChildrenView {
    private EmptyControlVideo video;
    private ImageView collectImg;
    private ImageView attentionImg;
    private ImageView likeImg;
    private TextView likeNum;
    private TextView collectNum;

    public CurVideoChildrenView() {
    }

    /**
     * The passed view must contain these ids; findViewById returns null for any id that is absent,
     * and that null is stored as is.
     */
    public CurVideoChildrenView(View view) {
        video = view.findViewById(R.id.custom_video);
        collectImg = view.findViewById(R.id.collect_img);
        attentionImg = view.findViewById(R.id.attention_img);
        likeImg = view.findViewById(R.id.like_img);
        likeNum = view.findViewById(R.id.like_num);
        collectNum = view.findViewById(R.id.collect_num);
    }

    /**
     * Only the three icons change; the video and the two count TextViews keep their visibility.
     * INVISIBLE rather than GONE keeps their layout space, so nothing shifts when they toggle.
     * Each of the three images must be non-null here, or the call throws NullPointerException.
     */
    public void setVisibility(boolean visible) {
        collectImg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        likeImg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        attentionImg.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }

    public EmptyControlVideo getVideo() {
        return video;
    }

    public void setVideo(EmptyControlVideo video) {
        this.video = video;
    }

    public ImageView getCollectImg() {
        return collectImg;
    }

    public void setCollectImg(ImageView collectImg) {
        this.collectImg = collectImg;
    }

    public ImageView getLikeImg() {
        return likeImg;
    }

    public void setLikeImg(ImageView likeImg) {
        this.likeImg = likeImg;
    }

    public ImageView getAttentionImg() {
        return attentionImg;
    }

    public void setAttentionImg(ImageView attentionImg) {
        this.attentionImg = attentionImg;
    }

    public TextView getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(TextView collectNum) {
        this.collectNum = collectNum;
    }

    public TextView getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(TextView likeNum) {
        this.likeNum = likeNum;
    }
}
