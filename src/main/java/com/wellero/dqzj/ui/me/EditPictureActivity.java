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
import com.wellero.dqzj.ui.me.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The resume photos, each deletable; a tap opens SetPicNameActcvity to rename it. */
public class EditPictureActivity extends BaseActivity {

    private final List<PictureBean> mDatas = new ArrayList<>();
    private PictureAdapter mAdapter;

    public static void startAction(CommonActivity act) {
        act.startActivity(new Intent(act, EditPictureActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_picture;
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
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_edit_picture);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PictureAdapter(this, mDatas);
        mAdapter.setOnItemClickListener((view, position) ->
                SetPicNameActcvity.startAction(this, mDatas.get(position)));
        mAdapter.setOnDeleteListener((view, position) -> {
            startProgressDialog();
            ApiModel.getInstance().delPhoto(Collections.singletonList(mDatas.get(position).getReaiid()),
                    new Back() {
                        @Override
                        public void hrbSuccess(Object... params) {
                            getData();
                        }
                    });
        });
        recyclerView.setAdapter(mAdapter);
    }

    /** Reloads on every return, so a name changed in SetPicNameActcvity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        startProgressDialog();
        getData();
    }

    private void getData() {
        ApiModel.getInstance().getPhotoList(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                stopProgressDialog();
                List<PictureBean> list = new Gson().fromJson(((JsonObject) params[0]).get("photolist"),
                        new TypeToken<List<PictureBean>>() {
                        }.getType());
                mAdapter.replaceAll(list == null ? Collections.emptyList() : list);
            }
        });
    }

    private abstract class Back implements HttpRequestBack {
        @Override
        public void hrbFailure(Object... params) {
            stopProgressDialog();
            showShortToast(String.valueOf(params[0]));
        }
    }
}
