/*
 * Describes one headline list entry, extending ResBase, and articleType selects among the layouts
 * listed in the class comment.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.List;

/**
 * A headline list item. articleType: "10" text, "11"/"12" one picture, "13" three pictures, "21" video.
 */
public class MessageItem extends ResBase {
    private String id;
    private String articleType;
    private String title;
    private String authorName;
    private long releaseTime; // millis
    private boolean top;
    private List<String> picture;
    private String video;
    /**
     * videoPoster has only a setter, so it is written after the item is built and is never read
     * back through this class.
     */
    private String videoPoster;

    public String getId() {
        return id;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public boolean isTop() {
        return top;
    }

    public List<String> getPicture() {
        return picture;
    }

    public String getVideo() {
        return video;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }
}
