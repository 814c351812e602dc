/*
 * Wraps a row view and offers setters that look up a child by id and return the holder so calls
 * can chain; setData is an empty hook for subclasses. Images load through Glide, and rounded
 * corners come from clipping the view to an outline.
 */
package com.wellero.dqzj.helper.recyclerview;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellero.dqzj.R;

/** A row holder with chainable setters for the views of its row. */
public class IViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
    }

    /**
     * findViewById runs on every call; the id must name a TextView in this row, or the cast
     * throws.
     */
    public IViewHolder setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public IViewHolder setVisible(int id, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public IViewHolder setTextBackResource(int id, int drawableRes) {
        itemView.findViewById(id).setBackgroundResource(drawableRes);
        return this;
    }

    public IViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        itemView.findViewById(id).setOnClickListener(listener);
        return this;
    }

    public IViewHolder setUserAvatar(int id, String url, int role, int size, Context context) {
        // role and size are not used; the placeholder shows until the image loads.
        Glide.with(context).load(url).placeholder(R.mipmap.ph_me_avatar).into((ImageView) itemView.findViewById(id));
        return this;
    }

    /** Loads the picture clipped to corners of radius dp. */
    public IViewHolder setImageLoderround(int id, String url, Context context, int radius) {
        ImageView view = itemView.findViewById(id);
        // Converts dp to pixels, for example radius 8 at density 2 gives 16 px.
        float px = radius * context.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the size when the outline is built, so the corners fit the view after
                // layout.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), px);
            }
        });
        // Without this the outline only shapes shadows, not the drawn picture.
        view.setClipToOutline(true);
        Glide.with(context).load(url).into(view);
        return this;
    }
}
