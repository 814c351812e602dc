package com.wellero.dqzj.entity.bean;

/** A bank that accounts can be held at. */
public class BankBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
