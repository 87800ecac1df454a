/*
 * Holds three flags for one article and its user: whether the article is collected, whether it is
 * liked, and whether its author is followed. It carries the common response fields inherited from
 * ResBase.
 */
package com.zalderix.carbon_android.article.bean;

import com.zalderix.carbon_android.home.bean.ResBase;

/**
 * Whether the user collected, liked the article and follows its author.
 */
public class CollectLike extends ResBase {
    private boolean collect;
    private boolean like;
    private boolean attention;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
