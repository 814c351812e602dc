/*
 * Holds the logged-in user and their bank account in one shared, process-wide instance with public
 * mutable fields. clear sets both fields back to null, so later readers see no user until the
 * fields are filled again.
 */
package com.wellero.dqzj.util;

import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.entity.bean.UserBean;

/** What the app holds of the logged-in expert. */
public class Session {

    private static final Session INSTANCE = new Session();

    public UserBean user;
    public BankAccountBean bankAccount;

    public static Session getInstance() {
        return INSTANCE;
    }

    public void clear() {
        user = null;
        bankAccount = null;
    }
}
