// Stand-in for the outside library.
package com.jiang.common.widget.flashview;

public class BannerBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
