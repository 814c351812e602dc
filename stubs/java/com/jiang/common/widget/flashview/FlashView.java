// Stand-in for the outside library.
package com.jiang.common.widget.flashview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jiang.common.widget.flashview.listener.FlashViewListener;

import java.util.ArrayList;
import java.util.List;

/** Banner pictures in a ViewPager that turns to the next one every 4 seconds while attached. */
public class FlashView extends ViewPager {
    private final List<BannerBean> datas = new ArrayList<>();
    private FlashViewListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            setCurrentItem((getCurrentItem() + 1) % datas.size());
            postDelayed(this, 4000);
        }
    };

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(datas.get(position).getImgUrl()).into(iv);
                iv.setOnClickListener(v -> listener.onClick(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setDatas(List<BannerBean> banners) {
        datas.clear();
        datas.addAll(banners);
        getAdapter().notifyDataSetChanged();
        removeCallbacks(turn);
        if (datas.size() > 1) {
            postDelayed(turn, 4000);
        }
    }

    public void setFlashViewListener(FlashViewListener listener) {
        this.listener = listener;
    }
}
