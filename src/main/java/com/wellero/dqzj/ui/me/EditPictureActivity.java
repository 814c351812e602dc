package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.ui.me.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The resume photos, each deletable; a tap opens SetPicNameActcvity to rename it. */
public class EditPictureActivity extends BaseActivity implements HttpRequestBack {

    private final List<PictureBean> mDatas = new ArrayList<>();
    private PictureAdapter mAdapter;

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, EditPictureActivity.class));
    }

    /** The row list's layout, holding a plain grid here. */
    @Override
    public int getLayoutId() {
        return R.layout.act_row_list;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_edit_picture)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity());
        RecyclerView recyclerView = findViewById(R.id.irv_row_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PictureAdapter(this, mDatas);
        mAdapter.setOnItemClickListener((view, position) ->
                SetPicNameActcvity.startAction(this, mDatas.get(position)));
        mAdapter.setOnDeleteListener((view, position) ->
                ApiModel.getInstance().delPhoto(Collections.singletonList(mDatas.get(position).getReaiid()),
                        new ToastBack(this, () -> ApiModel.getInstance().getPhotoList(this))));
        recyclerView.setAdapter(mAdapter);
    }

    /** Reloads on every return, so a name changed in SetPicNameActcvity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        ApiModel.getInstance().getPhotoList(this);
    }

    @Override
    public void hrbSuccess(Object... params) {
        mAdapter.replaceAll(new Gson().fromJson(((JsonObject) params[0]).get("photolist"),
                new TypeToken<List<PictureBean>>() {
                }.getType()));
    }

    @Override
    public void hrbFailure(Object... params) {
        showShortToast(String.valueOf(params[0]));
    }
}
