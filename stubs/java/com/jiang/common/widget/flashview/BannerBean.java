// Stand-in for the outside library, written from its callers.
package com.jiang.common.widget.flashview;

/** One banner: the URL of its picture and its title (Gson keys "imgUrl", "title"). */
public class BannerBean {
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
