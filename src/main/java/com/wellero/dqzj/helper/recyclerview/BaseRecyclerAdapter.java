package com.wellero.dqzj.helper.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.dqzj.entity.type.PlaceHolderType;

import java.util.List;

/**
 * Subclasses inflate their rows and pass this adapter as the row's click listener; a tap reaches
 * the item click listener with the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<IViewHolder>
        implements View.OnClickListener {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> list;
    protected PlaceHolderType status;
    private OnRecyclerViewItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /** No row types of its own: null tells the subclass to inflate its row. */
    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void replaceAll(List<T> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void addList(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }
}
