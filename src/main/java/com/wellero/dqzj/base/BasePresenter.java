package com.wellero.dqzj.base;

/** Marks a screen's presenter. */
public interface BasePresenter {
}
