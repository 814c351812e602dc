/*
 * Shows the photos in a three-column grid backed by mDatas and PictureAdapter. Every load, whether
 * on resume or after a delete, goes through getPhotoList with the single showPhotos callback,
 * which replaces the adapter's items with the photolist array. Taps and deletes look up mDatas by
 * position, so they rely on the adapter keeping mDatas as its list.
 */
package com.wellero.dqzj.ui.me;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.TitleActivity;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.ui.me.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The resume photos, each deletable; a tap opens SetPicNameActcvity to rename it. */
public class EditPictureActivity extends TitleActivity {

    private final List<PictureBean> mDatas = new ArrayList<>();
    private PictureAdapter mAdapter;
    /**
     * next is null, but hrbSuccess is overridden so next is never run; failures keep ToastBack's
     * toast.
     */
    private final ToastBack showPhotos = new ToastBack(this, null) {
        @Override
        public void hrbSuccess(Object... params) {
            // The TypeToken gives Gson the generic List type, which a plain class literal cannot
            // carry.
            mAdapter.replaceAll(new Gson().fromJson(((JsonObject) params[0]).get("photolist"),
                    new TypeToken<List<PictureBean>>() {
                    }.getType()));
        }
    };

    public static void startAction(CommonActivity act) {
        start(act, EditPictureActivity.class);
    }

    /** The row list's layout, holding a plain grid here. */
    @Override
    public int getLayoutId() {
        return R.layout.act_row_list;
    }

    @Override
    protected void init() {
        initTitle(R.string.title_edit_picture);
        RecyclerView recyclerView = findViewById(R.id.irv_row_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PictureAdapter(this, mDatas);
        mAdapter.setOnItemClickListener((view, position) ->
                SetPicNameActcvity.startAction(this, mDatas.get(position)));
        mAdapter.setOnDeleteListener((view, position) ->
                ApiModel.getInstance().delPhoto(Collections.singletonList(mDatas.get(position).getReaiid()),
                        new ToastBack(this, () -> ApiModel.getInstance().getPhotoList(showPhotos))));
        recyclerView.setAdapter(mAdapter);
    }

    /** Reloads on every return, so a name changed in SetPicNameActcvity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        ApiModel.getInstance().getPhotoList(showPhotos);
    }
}
