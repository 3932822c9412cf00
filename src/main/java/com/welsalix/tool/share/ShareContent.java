/*
 * Plain mutable holder with no checks, and every field starts null. A null image makes
 * WeChatShareUtil.shareImage fail at once.
 */
package com.welsalix.tool.share;

import android.graphics.Bitmap;

/**
 * What one share sends: the image, its title and link, and the path of a saved copy of the image
 * (the thumbnail path).
 */
public class ShareContent {

    private Bitmap img;
    private String title;
    private String description;
    private String url;
    /**
     * Holds a path string, not an image; WeChatShareUtil scales its thumbnail from img and never
     * reads this path.
     */
    private String thumbmail;

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbmail() {
        return thumbmail;
    }

    public void setThumbmail(String thumbmail) {
        this.thumbmail = thumbmail;
    }
}
