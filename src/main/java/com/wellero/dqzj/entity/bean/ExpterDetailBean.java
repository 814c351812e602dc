/*
 * Read-only holder for an expert's profile, counts and order badges. Most numbers are boxed
 * Integers that stay null when not given, unlike id and collected.
 */
package com.wellero.dqzj.entity.bean;

import java.util.List;

/** An expert: the signed-in one (getExpterDetail, login) or a contact (contactDetail). */
public class ExpterDetailBean {

    /**
     * No getter; only isOwner reads it.
     */
    private int id;
    private String name;
    /**
     * Boxed, so null means not given; AgeType.getMsgStr returns null for a null age.
     */
    private Integer sex;
    private Integer age;
    private String intro;
    private String rgnname;
    private String address;
    private String headimg_source;
    private String headimg_compress;
    private String imaccount;
    /**
     * Null unless set, so callers must check before iterating.
     */
    private List<GoodLabelBean> goodat;
    /** open orders per status, one per badge */
    private List<Integer> statusnum;
    /**
     * Like enterpriseCount and personCount, null when not given, so unboxing it without a check
     * throws NullPointerException.
     */
    private Integer tradenum;
    private Integer enterpriseCount;
    private Integer personCount;
    private boolean collected;

    public String getName() {
        return name;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getAge() {
        return age;
    }

    public String getIntro() {
        return intro;
    }

    public String getRgnname() {
        return rgnname;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadimg_source() {
        return headimg_source;
    }

    public String getHeadimg_compress() {
        return headimg_compress;
    }

    public String getImaccount() {
        return imaccount;
    }

    public List<GoodLabelBean> getGoodat() {
        return goodat;
    }

    public List<Integer> getStatusnum() {
        return statusnum;
    }

    public Integer getTradenum() {
        return tradenum;
    }

    public Integer getEnterpriseCount() {
        return enterpriseCount;
    }

    public Integer getPersonCount() {
        return personCount;
    }

    public boolean isCollected() {
        return collected;
    }

    /** whether this expert is the user with that id */
    public boolean isOwner(int userId) {
        // id is 0 when never set, so isOwner(0) is true for such a bean.
        return id == userId;
    }
}
