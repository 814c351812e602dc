package com.wellero.dqzj.util.zxing.camera;

import android.graphics.Bitmap;

/** Stand-in for the device camera: hands the scanner the picture put in front of it, or null. */
public class CameraManager {

    private static Bitmap picture;

    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public static Bitmap takePicture() {
        return picture;
    }
}
