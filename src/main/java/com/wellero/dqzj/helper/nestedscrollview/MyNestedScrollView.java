package com.wellero.dqzj.helper.nestedscrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** A page that scrolls as one: the home tab's banner and cards, a demand's detail and its comments. */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
