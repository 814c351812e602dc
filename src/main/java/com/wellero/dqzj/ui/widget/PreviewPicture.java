package com.wellero.dqzj.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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

import java.util.List;

/** Shows the photo at the given position of a list and its name; editName renames it. */
public class PreviewPicture extends BaseActivity {

    // public because SetPicNameActcvity_ViewBinding (another package) binds them too
    public TextView tvSetpicName;
    public String strTitle;
    LinearLayout lyEditpicName;
    Toolbar toolbar;
    private PictureBean picture;

    public static void startAction(CommonActivity act, List<PictureBean> list, int position) {
        act.startActivity(intentFor(act, PreviewPicture.class, list, position));
    }

    protected static Intent intentFor(Context context, Class<?> cls, List<PictureBean> list, int position) {
        return new Intent(context, cls)
                .putExtra("list", new Gson().toJson(list))
                .putExtra("position", position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_preview_picture;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity());
        List<PictureBean> list = new Gson().fromJson(getIntent().getStringExtra("list"),
                new TypeToken<List<PictureBean>>() {
                }.getType());
        picture = list.get(getIntent().getIntExtra("position", 0));
        Glide.with(this).load(picture.getUrl()).into((ImageView) findViewById(R.id.img_set_pic));
        tvSetpicName.setText(picture.getName());
    }

    /** Asks for a new name and saves it with setPhoto; the name shows once the server took it. */
    public void editName() {
        EditText edit = new EditText(this);
        edit.setText(picture.getName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.key_hint_picname)
                .setView(edit)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> rename(edit.getText().toString()))
                .show();
    }

    private void rename(String name) {
        startProgressDialog();
        ApiModel.getInstance().setPhoto(picture.getReaiid(), name, new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                stopProgressDialog();
                picture.setName(name);
                tvSetpicName.setText(name);
            }

            @Override
            public void hrbFailure(Object... params) {
                stopProgressDialog();
                showShortToast(String.valueOf(params[0]));
            }
        });
    }
}
