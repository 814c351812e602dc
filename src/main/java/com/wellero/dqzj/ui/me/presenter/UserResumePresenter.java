/*
 * Fetches the resume record into UserResumeActivity and uploads picked image files as one
 * multipart form. getData parses the "record" member into a RecordBean for the activity's setData.
 * upPhoto hands getData to the upload's ToastBack as its follow-up action.
 */
package com.wellero.dqzj.ui.me.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.RecordBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.ui.me.UserResumeActivity;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Loads the resume record and uploads the photos chosen in the picker. */
public class UserResumePresenter implements BasePresenter {

    private final UserResumeActivity mView;
    private final ApiModel mModel;

    @Inject
    public UserResumePresenter(UserResumeActivity view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    public void getData() {
        mModel.getRecord(new ToastBack(mView, null) {
            @Override
            public void hrbSuccess(Object... params) {
                // Only the success path is overridden; the null second argument means no follow-up
                // action is given.
                mView.setData(new Gson().fromJson(((JsonObject) params[0]).get("record"), RecordBean.class));
            }
        });
    }

    /** Sends each file as an "imgfile" part, then reloads the record. */
    public void upPhoto(List<String> paths) {
        // OkHttp's builder refuses to build a multipart body with no parts, so an empty list
        // returns before any form is made.
        if (paths.isEmpty()) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            builder.addFormDataPart("imgfile", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        mModel.upPhoto(builder.build(), new ToastBack(mView, this::getData));
    }
}
