// Stand-in for the outside library.
package com.jiang.common.widget.viewpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of tab titles over a ViewPager: a tap picks the page; the current page's title is dark. */
public class ViewPagerIndicator extends LinearLayout {
    private ViewPager pager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleTabCount(int count) {
        setWeightSum(count);
    }

    public void setTabItemTitiles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            final int index = i;
            tv.setOnClickListener(v -> pager.setCurrentItem(index));
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setViewPager(ViewPager viewPager, int position) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                highlight(pos);
            }
        });
        pager.setCurrentItem(position);
        highlight(position);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xff6381db : 0xff999999);
        }
    }
}
