package com.wellero.dqzj.util.zxing.camera;

import android.graphics.Bitmap;

/**
 * Stand-in for the device camera, which neither a build machine nor Robolectric has: it hands the
 * scanner the picture put in front of it, as the camera would hand over a preview frame. Null
 * means an empty view.
 */
public class CameraManager {

    private static Bitmap picture;

    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public static Bitmap takePicture() {
        return picture;
    }
}
