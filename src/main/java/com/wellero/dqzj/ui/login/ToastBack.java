package com.wellero.dqzj.ui.login;

import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.net.api.HttpRequestBack;

/** On success runs the next step, else ends the wait and shows the server's message. */
public class ToastBack implements HttpRequestBack {

    private final BaseActivity mView;
    private final Runnable mNext;

    public ToastBack(BaseActivity view, Runnable next) {
        mView = view;
        mNext = next;
    }

    @Override
    public void hrbSuccess(Object... params) {
        mNext.run();
    }

    @Override
    public void hrbFailure(Object... params) {
        mView.stopProgressDialog();
        mView.showShortToast((String) params[0]);
    }
}
