package com.wellero.dqzj.ui.login;

import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.net.api.HttpRequestBack;

/** Runs the next step when a request succeeds, else shows the server's message. */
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
        mView.showShortToast((String) params[0]);
    }
}
