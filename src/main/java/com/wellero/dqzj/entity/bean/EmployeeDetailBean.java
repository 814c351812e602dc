/*
 * Read-only holder for one employee: name, department id and name, phone, email, chat account and
 * whether it is collected, all exposed only through getters.
 */
package com.wellero.dqzj.entity.bean;

/** A company's employee, as contactDetail gives it. */
public class EmployeeDetailBean {

    private String name;
    private int deptid;
    private String deptname;
    private String phone;
    private String email;
    private String imaccount;
    /**
     * Primitive, so false whenever no value was set.
     */
    private boolean collected;

    public String getName() {
        return name;
    }

    public int getDeptid() {
        return deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getImaccount() {
        return imaccount;
    }

    public boolean isCollected() {
        return collected;
    }
}
