/*
 * Each cell loads its photo URL with Glide and shows its name. Clicks on the whole cell go to the
 * adapter itself, and clicks on the delete mark go to deleteListener with the position held in the
 * cell's tag.
 */
package com.wellero.dqzj.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;

import java.util.List;

/** Photo grid cells: the photo and its name; with a delete listener, a delete mark too. */
public class PictureAdapter extends BaseRecyclerAdapter<PictureBean> {

    private OnRecyclerViewItemClickListener deleteListener;

    public PictureAdapter(Context context, List<PictureBean> list) {
        super(context, list);
    }

    public void setOnDeleteListener(OnRecyclerViewItemClickListener listener) {
        deleteListener = listener;
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_picture, parent, false);
        view.setOnClickListener(this);
        return new IViewHolder<PictureBean>(view) {
            @Override
            public void setData(PictureBean data) {
                Glide.with(mContext).load(data.getUrl()).into((ImageView) itemView.findViewById(R.id.img_picture));
                // Visibility is decided at bind time, so a listener set after cells are bound
                // shows the mark only when those cells rebind.
                setText(R.id.tv_picture_name, data.getName())
                        .setVisible(R.id.img_picture_del, deleteListener != null)
                        .setOnClickListener(R.id.img_picture_del,
                                v -> deleteListener.onItemClick(v, (Integer) itemView.getTag()));
            }
        };
    }
}
