/*
 * Checks a response's success code against two values: isSuccess holds only for 1, isLogin for any
 * code except -1; null fails both.
 */
package com.wellero.dqzj.entity.type;

/** Values of ResponseInfo.success. */
public enum ResponseCode {
    SUCCESS(1), NOT_LOGIN(-1);

    private final int value;

    ResponseCode(int value) {
        this.value = value;
    }

    public static boolean isLogin(Integer code) {
        return code != null && code != NOT_LOGIN.value;
    }

    public static boolean isSuccess(Integer code) {
        return code != null && code == SUCCESS.value;
    }
}
