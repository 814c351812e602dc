// Stand-in for the outside library.
package com.jiang.common.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jiang.common.base.CommonActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures of the external pictures folder; a tap picks or unpicks one (shown faded).
 * The button returns the picked paths as the ArrayList&lt;String&gt; extra "result".
 */
public class ImgSelActivity extends CommonActivity {
    private static ImgSelConfig config;
    private final ArrayList<String> selected = new ArrayList<>();
    private final ArrayList<String> paths = new ArrayList<>();
    private Button btnDone;

    public static void startActivity(Activity activity, ImgSelConfig cfg, int requestCode) {
        config = cfg;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(config.statusBarColor);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)"));
        if (files != null) {
            for (File f : files) {
                paths.add(f.getAbsolutePath());
            }
        }
        btnDone = new Button(this);
        btnDone.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", selected));
            finish();
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView iv = (ImageView) view;
                if (iv == null) {
                    iv = new ImageView(getContext());
                    iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                config.loader.displayImage(getContext(), paths.get(position), iv);
                iv.setAlpha(selected.contains(paths.get(position)) ? 0.4f : 1f);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (!selected.remove(path) && selected.size() < config.maxNum) {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
            showCount();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(btnDone);
        root.addView(grid);
        setContentView(root);
        showCount();
    }

    private void showCount() {
        btnDone.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
    }
}
