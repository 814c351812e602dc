/*
 * Shows a camera picture and the text of any QR or barcode found in it. Each onResume takes a
 * frame from CameraManager and puts it in the image view. It then turns the frame's pixels into a
 * binarized bitmap for ZXing's MultiFormatReader. The result view shows the decoded text, or the
 * key_scan_none string when there is no frame or no code.
 */
package com.wellero.dqzj.util.zxing.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.util.zxing.camera.CameraManager;

/** Scans a QR code in front of the camera and shows its text. */
public class CaptureActivity extends BaseActivity<BasePresenter> {

    public static void startAction(BaseActivity activity) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_capture;
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(R.string.title_capture)
                .setNavigationIcon(R.mipmap.ic_return_back)
                .setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Left empty, since the screen needs nothing injected.
     */
    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen scans a fresh frame. A null frame
        // clears the image and shows the none message.
        Bitmap frame = CameraManager.takePicture();
        ((ImageView) findViewById(R.id.img_capture)).setImageBitmap(frame);
        String text = frame == null ? null : decode(frame);
        ((TextView) findViewById(R.id.tv_capture_result)).setText(text == null ? getString(R.string.key_scan_none) : text);
    }

    /** The text of the code in the picture, or null when it holds none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel; a 200 by 200 frame needs 40,000.
        int[] pixels = new int[width * height];
        // A stride equal to width packs the rows back to back, row-major, which is the layout
        // RGBLuminanceSource expects.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer thresholds the luminance into black and white by local blocks.
            // MultiFormatReader then tries each format it supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            // No readable code gives null, which onResume turns into the none message.
            return null;
        }
    }
}
