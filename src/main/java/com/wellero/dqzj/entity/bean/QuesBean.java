package com.wellero.dqzj.entity.bean;

import java.util.List;

/** A company's demand (question) as the demand lists show it. */
public class QuesBean {

    private int dmid;
    private String title;
    private String content;
    private String characterPicture;
    private String deptName;
    private String postname;
    private String releaseTime;
    private String classifyName;
    private String banner;
    private String imaccount;
    private List<Label> labels;
    /** 1 open, 2 solved, 3 disabled, else closed */
    private int status;
    private int isHot;
    private boolean evaluation;
    private boolean top;
    private boolean secondTop;

    public int getDmid() {
        return dmid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCharacterPicture() {
        return characterPicture;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPostname() {
        return postname;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getBanner() {
        return banner;
    }

    /** the company's chat account */
    public String getImaccount() {
        return imaccount;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public int getStatus() {
        return status;
    }

    /** 1 when the demand is hot (shown among the top ones), else 0 */
    public int isHot() {
        return isHot;
    }

    /** whether the signed-in expert has already answered it */
    public boolean isEvaluation() {
        return evaluation;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isSecondTop() {
        return secondTop;
    }

    public void setSecondTop(boolean secondTop) {
        this.secondTop = secondTop;
    }

    /** the name the list presenter uses for setSecondTop */
    public void setSecond(boolean second) {
        setSecondTop(second);
    }

    public static class Label {
        private String labelname;

        public String getLabelname() {
            return labelname;
        }
    }
}
