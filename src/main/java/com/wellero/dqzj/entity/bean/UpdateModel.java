package com.wellero.dqzj.entity.bean;

/** The app's update information: 1 latest, 2/3 optional update, 4 forced update. */
public class UpdateModel {

    private Integer notifyType;
    private String url;
    private String content;

    public Integer getNotifyType() {
        return notifyType;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
