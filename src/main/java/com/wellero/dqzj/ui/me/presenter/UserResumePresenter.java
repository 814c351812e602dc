package com.wellero.dqzj.ui.me.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.RecordBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.ui.me.UserResumeActivity;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Loads the resume record and uploads the photos chosen in the picker. */
public class UserResumePresenter implements BasePresenter, HttpRequestBack {

    private final UserResumeActivity mView;
    private final ApiModel mModel;

    @Inject
    public UserResumePresenter(UserResumeActivity view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    public void getData() {
        mModel.getRecord(this);
    }

    @Override
    public void hrbSuccess(Object... params) {
        mView.setData(new Gson().fromJson(((JsonObject) params[0]).get("record"), RecordBean.class));
    }

    /** A refused record also closes the progress dialog. */
    @Override
    public void hrbFailure(Object... params) {
        mView.stopProgressDialog();
        mView.showShortToast(String.valueOf(params[0]));
    }

    /** Sends each file as an "imgfile" part, then reloads the record. */
    public void upPhoto(List<String> paths) {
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
