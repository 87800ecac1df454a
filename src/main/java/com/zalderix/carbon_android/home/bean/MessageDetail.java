/*
 * Holds one article or video as the detail screen reads it: its text, author, media and collect
 * and like counts, plus the user's collect, like and follow state inherited from CollectLike. The
 * two counts are the only fields with setters, so they are the only values a caller can change
 * after the object is filled.
 */
package com.zalderix.carbon_android.home.bean;

import com.zalderix.carbon_android.article.bean.CollectLike;

import java.util.List;

/**
 * An article or video with its author, and (from CollectLike) the user's collect/like/follow state.
 */
public class MessageDetail extends CollectLike {
    private String id;
    private String title;
    private String content;
    private String authorId;
    private String authorName;
    private String authorLogo;
    private String headPicture;
    private String video;
    private List<String> pictureUrl;
    /**
     * setCollectNum and setLikeNum let a caller adjust a count in place, e.g. likeNum 12 becomes
     * 13 after a like, without loading the record again.
     */
    private long collectNum;
    private long likeNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorLogo() {
        return authorLogo;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public String getVideo() {
        return video;
    }

    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    public long getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(long collectNum) {
        this.collectNum = collectNum;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }
}
