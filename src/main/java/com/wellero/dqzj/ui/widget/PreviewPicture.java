/*
 * Shows one photo with its name and lets the user rename it. startAction serialises the chosen
 * PictureBean to JSON in the "picture" extra; init parses it back, loads its URL with Glide,
 * writes the name and titles the toolbar with strTitle. editName opens a text dialog whose confirm
 * button sends the new name with the photo's id to setPhoto.
 */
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
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.ToastBack;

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
        // Only the picture at position is sent, not the list; a bad position throws from List.get
        // before anything starts.
        act.startActivity(intentFor(act, PreviewPicture.class, list.get(position)));
    }

    protected static Intent intentFor(Context context, Class<?> cls, PictureBean picture) {
        // Takes the target class, so any activity that reads the "picture" extra as JSON can be
        // started with it.
        return new Intent(context, cls).putExtra("picture", new Gson().toJson(picture));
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
        picture = new Gson().fromJson(getIntent().getStringExtra("picture"), PictureBean.class);
        Glide.with(this).load(picture.getUrl()).into((ImageView) findViewById(R.id.img_set_pic));
        tvSetpicName.setText(picture.getName());
    }

    /** Asks for a new name and saves it with setPhoto; the name shows once the server took it. */
    public void editName() {
        // The field starts empty, so confirming without typing sends an empty name.
        EditText edit = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.key_hint_picname)
                .setView(edit)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> rename(edit.getText().toString()))
                .show();
    }

    private void rename(String name) {
        // The lambda captures name, so the label gets exactly the text that was sent.
        ApiModel.getInstance().setPhoto(picture.getReaiid(), name,
                new ToastBack(this, () -> tvSetpicName.setText(name)));
    }
}
