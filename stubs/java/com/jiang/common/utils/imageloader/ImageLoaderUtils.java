// Stand-in for the outside library.
package com.jiang.common.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoaderUtils {
    public static void displayCircleAvatar(Context context, ImageView imageView, String url, Drawable placeholder) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        d.setCircular(true);
                        view.setImageDrawable(d);
                    }
                });
    }
}
