/*
 * Base for observers of response bodies that have already been unwrapped. onNext passes the
 * JsonObject to _onNext. onError turns any failure into a message for _onError: a ServerException
 * keeps the server's own text, and any other error, such as a network or parsing failure, is
 * replaced by R.string.error_server. Subscription and completion events are ignored.
 */
package com.wellero.dqzj.rx;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.dqzj.R;
import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.base.BaseView;
import com.wellero.dqzj.rx.RxResultHelper.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands a request's body, or its error message, to the view's presenter. */
public abstract class BaseObserver implements Observer<JsonObject> {

    /**
     * Available to subclasses for parsing parts of the body into beans.
     */
    protected Gson gson = new Gson();

    public BaseObserver(BaseView view) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(JsonObject body) {
        _onNext(body);
    }

    @Override
    public void onError(Throwable e) {
        // For example, a ServerException built from the envelope's msg shows that msg, while a
        // timeout or an IOException shows the generic error_server string.
        _onError(e instanceof ServerException ? e.getMessage()
                : BaseApplication.getAppResources().getString(R.string.error_server));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(JsonObject body);

    protected abstract void _onError(String message);
}
