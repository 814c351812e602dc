package com.wellero.dqzj.ui.plan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.wellero.dqzj.R;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;

import java.util.List;

/** Rows of a plan's actions or of a trade's tasks: the title and the content of each. */
public class PlanAdapter extends BaseRecyclerAdapter<JsonObject> {

    public PlanAdapter(Context context, List<JsonObject> list) {
        super(context, list);
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_plan, parent, false);
        view.setOnClickListener(this);
        return new IViewHolder<JsonObject>(view) {
            @Override
            public void setData(JsonObject data) {
                setText(R.id.tv_plan_title, data.get("title").getAsString())
                        .setText(R.id.tv_plan_content, data.get("content").getAsString());
            }
        };
    }
}
