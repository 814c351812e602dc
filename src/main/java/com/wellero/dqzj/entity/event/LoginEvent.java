package com.wellero.dqzj.entity.event;

/** The answer to a login: success, or the server's message. */
public class LoginEvent {

    private final boolean success;
    private final String msg;

    public LoginEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public LoginEvent(boolean success) {
        this(success, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
