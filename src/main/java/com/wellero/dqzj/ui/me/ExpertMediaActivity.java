package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.injector.components.ApplicationComponent;

/** Plays the expert's video; its cover picture shows until playback is ready. */
public class ExpertMediaActivity extends BaseActivity {

    public static void startAction(CommonActivity act, String playUrl, String imgUrl) {
        act.startActivity(new Intent(act, ExpertMediaActivity.class)
                .putExtra("playUrl", playUrl)
                .putExtra("imgUrl", imgUrl));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_expert_media;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void init() {
        ImageView cover = (ImageView) findViewById(R.id.img_media_cover);
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into(cover);
        VideoView videoView = (VideoView) findViewById(R.id.vv_media);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(player -> cover.setVisibility(View.GONE));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("playUrl")));
        videoView.start();
    }
}
