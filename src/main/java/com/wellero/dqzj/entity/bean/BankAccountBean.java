package com.wellero.dqzj.entity.bean;

/** The account the expert is paid to. */
public class BankAccountBean {

    private int id;
    private String account;
    private String cardnum;
    private String name;
    /** the bank's id (BankBean) */
    private int btid;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getName() {
        return name;
    }

    public int getBtid() {
        return btid;
    }
}
