// Stand-in for the outside library, written from its callers.
package com.jiang.common.imgsel;

import android.content.Context;
import android.widget.ImageView;

/** Loads the picture at path into the view; the caller picks the image library. */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
