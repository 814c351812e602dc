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

/**
 * 图片验证码对话框
 */
public class ImageCodeDialog extends Dialog {

    private final EditText edtCode;
    private NegativeListener negativeListener;
    private PositiveListener positiveListener;

    public ImageCodeDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_image_code);
        edtCode = findViewById(R.id.edt_img_code);
        ImageView imgCode = findViewById(R.id.img_code);
        findViewById(R.id.btn_img_code_cancel).setOnClickListener(v -> {
            if (negativeListener != null) negativeListener.onNegativeListener(v);
        });
        findViewById(R.id.btn_img_code_confirm).setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.onPositiveListener(v);
        });
        Api.getApi(ApiType.DOMAIN, ApiService.class).getImageCode()
                .map(response -> BitmapFactory.decodeStream(response.body().byteStream()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imgCode::setImageBitmap, Throwable::printStackTrace);
    }

    public void setNegativeListener(NegativeListener listener) {
        negativeListener = listener;
    }

    public void setPositiveListener(PositiveListener listener) {
        positiveListener = listener;
    }

    public String getText() {
        return edtCode.getText().toString().trim();
    }

    public interface NegativeListener {
        void onNegativeListener(View v);
    }

    public interface PositiveListener {
        void onPositiveListener(View v);
    }
}
