/*
 * Receives outcomes from CallbackAdapter: hrbSuccess gets the body or nothing, hrbFailure a
 * message.
 */
package com.wellero.dqzj.net.api;

/**
 * api调用回调
 */

public interface HttpRequestBack {

    void hrbSuccess(Object... params);

    void hrbFailure(Object... params);

}
