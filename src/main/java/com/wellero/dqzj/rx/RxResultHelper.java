package com.wellero.dqzj.rx;

import com.google.gson.JsonObject;
import com.wellero.dqzj.entity.type.ResponseCode;
import com.wellero.dqzj.net.bean.ResponseInfo;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Unwraps the answer envelope on a background thread and delivers the body on the main thread. */
public class RxResultHelper {

    public static <E> ObservableTransformer<E, JsonObject> handleResult() {
        return upstream -> upstream
                .map(result -> {
                    ResponseInfo info = (ResponseInfo) result;
                    if (!ResponseCode.isSuccess(info.getSuccess())) {
                        throw new ServerException(info.getMsg());
                    }
                    return info.getBody() == null ? new JsonObject() : info.getBody();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A request that the server refused, with its message. */
    public static class ServerException extends RuntimeException {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
