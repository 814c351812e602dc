package com.wellero.dqzj.entity.bean;

/** A company (department) as its detail page shows it. */
public class DeptBean {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
