/*
 * Holds the expert's resume record: counts of companies and persons served, text sections, a photo
 * list and media links. Only enterprise and person have setters, so those two counts can be
 * changed on a loaded record.
 */
package com.wellero.dqzj.entity.bean;

import java.util.List;

/** The expert's resume record on the platform. */
public class RecordBean {

    /**
     * Boxed, so null when not given; setEnterprise and setPerson accept null too.
     */
    private Integer enterprise;
    private Integer person;
    private String industry;
    private String consultation;
    private String service;
    private String experience;
    /**
     * Each PictureBean carries its record id, name and url.
     */
    private List<PictureBean> photolist;
    private String imgurl;
    private String playurl;
    private Integer vvid;

    public Integer getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(Integer enterprise) {
        this.enterprise = enterprise;
    }

    public Integer getPerson() {
        return person;
    }

    public void setPerson(Integer person) {
        this.person = person;
    }

    public String getIndustry() {
        return industry;
    }

    public String getConsultation() {
        return consultation;
    }

    public String getService() {
        return service;
    }

    public String getExperience() {
        return experience;
    }

    public List<PictureBean> getPhotolist() {
        return photolist;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPlayurl() {
        return playurl;
    }

    public Integer getVvid() {
        return vvid;
    }
}
