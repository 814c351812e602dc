package com.wellero.dqzj.entity.bean;

/** A field an expert is good at. */
public class GoodLabelBean {

    private String content;

    public String getContent() {
        return content;
    }
}
