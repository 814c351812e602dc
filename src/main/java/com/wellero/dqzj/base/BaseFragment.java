/*
 * Base for support fragments with an injected presenter of type P. onCreateView inflates the
 * layout, binds the views to root, runs init(root) and lets the subclass inject mPresenter from
 * the application component. onDestroyView undoes the binding.
 */
package com.wellero.dqzj.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.injector.components.ApplicationComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Inflates the layout, binds its views, runs init(root) and then injects the presenter. */
public abstract class BaseFragment<P> extends Fragment {

    @Inject
    protected P mPresenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // false: the fragment manager attaches the returned view to the container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        init(root);
        // mPresenter is still null while init(root) runs, since injection comes after it.
        initInjector(((BaseApplication) getActivity().getApplication()).getApplicationComponent());
        return root;
    }

    public abstract int getLayoutId();

    protected abstract void init(View root);

    protected abstract void initInjector(ApplicationComponent appComponent);

    @Override
    public void onDestroyView() {
        // Unbinding here matches the view's lifetime, and a recreated view gets a fresh binding in
        // onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
