/*
 * Dialog that fetches an image code from the domain API as soon as it is built and shows it above
 * a text field with cancel and confirm buttons. The request runs on an IO thread and decodes the
 * response stream into a bitmap there; the bitmap is set on the main thread, and an error is only
 * printed. Callers attach their own button handlers and read the typed code with getText.
 */
package com.wellero.dqzj.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jiang.common.base.ApiType;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImageCodeDialog extends Dialog {

    public ImageCodeDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_image_code);
        Api.getApi(ApiType.DOMAIN, ApiService.class).getImageCode()
                .map(response -> BitmapFactory.decodeStream(response.body().byteStream()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((ImageView) findViewById(R.id.img_code))::setImageBitmap, Throwable::printStackTrace);
    }

    public void setNegativeListener(NegativeListener listener) {
        // Each setter replaces the button's click listener; the dialog itself does nothing else on
        // a click, so dismissing is up to the listener.
        findViewById(R.id.btn_img_code_cancel).setOnClickListener(listener::onNegativeListener);
    }

    public void setPositiveListener(PositiveListener listener) {
        findViewById(R.id.btn_img_code_confirm).setOnClickListener(listener::onPositiveListener);
    }

    public String getText() {
        // Trimmed, so spaces around the typed code are dropped and blank input gives an empty
        // string.
        return ((EditText) findViewById(R.id.edt_img_code)).getText().toString().trim();
    }

    public interface NegativeListener {
        void onNegativeListener(View v);
    }

    public interface PositiveListener {
        void onPositiveListener(View v);
    }
}
