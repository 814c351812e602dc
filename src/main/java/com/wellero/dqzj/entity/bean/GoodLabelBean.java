package com.wellero.dqzj.entity.bean;

/** A field an expert is good at. */
public class GoodLabelBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
