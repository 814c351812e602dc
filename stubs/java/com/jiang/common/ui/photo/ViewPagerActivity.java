// Stand-in for the outside library.
package com.jiang.common.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jiang.common.base.CommonActivity;

/** Shows one picture; a tap closes it. */
public class ViewPagerActivity extends CommonActivity {
    public static final String URL = "url";

    public static void startAction(CommonActivity activity, String url) {
        activity.startActivity(new Intent(activity, ViewPagerActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv = new ImageView(this);
        iv.setBackgroundColor(0xff000000);
        iv.setOnClickListener(v -> finish());
        setContentView(iv);
        Glide.with(this).load(getIntent().getStringExtra(URL)).into(iv);
    }
}
