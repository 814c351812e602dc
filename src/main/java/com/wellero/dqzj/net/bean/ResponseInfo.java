/*
 * Gson target for every server answer. RxResultHelper checks success through ResponseCode and then
 * passes on body, or throws a ServerException carrying msg. The boxed and object fields stay null
 * when the JSON leaves them out.
 */
package com.wellero.dqzj.net.bean;

import com.google.gson.JsonObject;

/** The server's answer envelope: {"success": code, "msg": text, "body": {...}}. */
public class ResponseInfo {

    private Integer success;
    private String msg;
    private JsonObject body;

    public Integer getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public JsonObject getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ResponseInfo{success=" + success + ", msg=" + msg + ", body=" + body + "}";
    }
}
