package com.wellero.dqzj.entity.bean;

/** The signed-in user, as the login answer gives it. */
public class UserBean {

    private int id;
    private String account;
    private ExpterDetailBean expt;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public ExpterDetailBean getExpt() {
        return expt;
    }

    public void setExpt(ExpterDetailBean expt) {
        this.expt = expt;
    }
}
