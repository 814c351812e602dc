/*
 * Base for activities with an injected presenter of type P, holding one reusable progress dialog
 * and short toast helpers. onDestroy dismisses the dialog and releases the view bindings before
 * the framework tears the activity down.
 */
package com.wellero.dqzj.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.injector.components.ApplicationComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds its views, runs init() and then injects the presenter, whose
 * constructor may read what init() built.
 */
public abstract class BaseActivity<P> extends CommonActivity {

    /**
     * Null until the subclass's initInjector runs, so init() must not use it.
     */
    @Inject
    protected P mPresenter;
    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
        // The cast throws ClassCastException unless the application object is a BaseApplication.
        initInjector(((BaseApplication) getApplication()).getApplicationComponent());
    }

    public abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initInjector(ApplicationComponent appComponent);

    public void startProgressDialog() {
        // Created on the first call and reused, so repeated calls show the same dialog and it can
        // be dismissed through this field.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        // unbinder is set in onCreate, so this relies on onCreate having run to the end.
        unbinder.unbind();
        super.onDestroy();
    }
}
