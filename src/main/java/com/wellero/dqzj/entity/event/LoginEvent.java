/*
 * Immutable result of a login attempt: a success flag and a message text, both fixed at
 * construction.
 */
package com.wellero.dqzj.entity.event;

public class LoginEvent {

    private final boolean success;
    private final String msg;

    public LoginEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
