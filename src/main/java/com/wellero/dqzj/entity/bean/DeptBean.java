package com.wellero.dqzj.entity.bean;

/** A company (department) as its detail page shows it. */
public class DeptBean {

    private int deptid;
    private String name;
    private String description;

    public int getDeptid() {
        return deptid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
