/*
 * Adapts Retrofit's callback for ResponseInfo replies to the app's HttpRequestBack, turning HTTP
 * status, missing bodies, server codes and transport errors into one success or failure call, or
 * into no call when the server code marks the session as logged out.
 */
package com.wellero.dqzj.net.api;

import android.app.Activity;
import android.content.Intent;

import com.jiang.common.utils.AppManager;
import com.jiang.common.utils.LogUtils;
import com.wellero.dqzj.R;
import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.entity.type.ResponseCode;
import com.wellero.dqzj.net.bean.ResponseInfo;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackAdapter implements Callback<ResponseInfo> {

    private HttpRequestBack hrb;
    private HashMap<String, String> errorInfo;
    /**
     * 504 is the HTTP Gateway Timeout status, reported as a network timeout rather than a server
     * error.
     */
    private static final int TIME_OUT = 504;

    public CallbackAdapter(HttpRequestBack hrb) {
        this.hrb = hrb;
        errorInfo = new HashMap<>();
        errorInfo.put("5", "");
    }

    @Override
    public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
        if (response.code() == TIME_OUT) {
            hrb.hrbFailure(BaseApplication.getAppResources().getString(R.string.error_network_time_out));
        } else if (response.body() == null) {

            hrb.hrbFailure(BaseApplication.getAppResources().getString(R.string.error_server));
        } else {

            LogUtils.loge(response.body().toString());

            ResponseInfo body = response.body();

            // responses for a logged-out session are not passed to the callback
            if (ResponseCode.isLogin(body.getSuccess())) {

                // Inside a logged-in reply, a success code gives hrbSuccess the body object, or no
                // arguments when the body is null; any other code passes the server's message to
                // hrbFailure.
                if(ResponseCode.isSuccess(body.getSuccess())){

                    if (body.getBody() != null) {

                        hrb.hrbSuccess(body.getBody());
                    } else {

                        hrb.hrbSuccess();
                    }

                }else {

                    hrb.hrbFailure(body.getMsg());
                }

            }
        }
    }

    @Override
    public void onFailure(Call<ResponseInfo> call, Throwable t) {

        // query parameters may carry phone numbers and codes and are left out of the log
        LogUtils.loge(call.request().url().newBuilder().query(null).build().toString() + "\n" + t.getMessage());
        // Runtime exceptions pass their own message, while checked ones such as IOException show
        // the generic server-error text.
        if (t instanceof RuntimeException) {

            hrb.hrbFailure(t.getMessage());
        } else {

            hrb.hrbFailure(BaseApplication.getAppResources().getString(R.string.error_server));
        }
    }

    /**
     * Relaunches the app's launch activity from the current activity with CLEAR_TOP, then finishes
     * every activity AppManager tracks; it needs a current activity, since it dereferences it.
     */
    public static void restartApplication() {
        Activity activity = AppManager.getAppManager().currentActivity();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }
}
