/*
 * One page of results of type T; PageListHelper compares pageNum with pageCount to decide whether
 * a further page can be loaded.
 */
package com.wellero.dqzj.entity.bean;

import java.util.List;

/** One page of a list: {"pageNum":1,"pageCount":3,"result":[...]}. */
public class PageBean<T> {

    private int pageNum;
    private int pageCount;
    private List<T> result;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getResult() {
        return result;
    }
}
