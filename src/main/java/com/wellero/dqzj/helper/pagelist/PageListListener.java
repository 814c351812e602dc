package com.wellero.dqzj.helper.pagelist;

/** Loads one page of a list. */
public interface PageListListener {
    void onPage(int pageNum);
}
