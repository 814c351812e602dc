package com.wellero.dqzj.base;

/** Marks a screen that presenters report to. */
public interface BaseView {
}
