/*
 * startAction puts only playUrl in the Intent. init parses it into a URI, attaches a
 * MediaController for play, pause and seeking, and starts the VideoView, which begins playing once
 * the video is prepared.
 */
package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.ui.login.TitleActivity;

/** Plays the expert's video; the cover picture that callers pass is not shown. */
public class ExpertMediaActivity extends TitleActivity {

    public static void startAction(CommonActivity act, String playUrl, String imgUrl) {
        act.startActivity(new Intent(act, ExpertMediaActivity.class).putExtra("playUrl", playUrl));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_expert_media;
    }

    @Override
    protected void init() {
        VideoView videoView = findViewById(R.id.vv_media);
        videoView.setMediaController(new MediaController(this));
        // A missing playUrl extra gives null, which Uri.parse rejects with an exception.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("playUrl")));
        videoView.start();
    }
}
