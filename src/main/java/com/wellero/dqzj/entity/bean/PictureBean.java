package com.wellero.dqzj.entity.bean;

/** A photo of the expert's resume record. */
public class PictureBean {

    private int reaiid;
    private String name;
    private String url;

    public int getReaiid() {
        return reaiid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
