/*
 * Binds question records (QuesBean) to demand-list rows in a RecyclerView: avatar, department and
 * post names, time, title, content, category, rounded banner and a status badge. The base adapter
 * may supply its own holder first; otherwise a demand row is inflated and its clicks go to the
 * adapter. Each bind sets every one of these fields, so a recycled row keeps nothing from its
 * previous item.
 */
package com.wellero.dqzj.ui.demand.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.entity.type.PlaceHolderType;
import com.wellero.dqzj.entity.type.RoleType;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;

import java.util.List;

public class DemandAdapter extends BaseRecyclerAdapter<QuesBean> {

    public DemandAdapter(Context context, List list) {
        super(context, list);
        status = PlaceHolderType.NO_Demand;
    }


    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter gets the first chance to supply a holder, and any non-null one it
        // returns is used unchanged.
        IViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        View view = mLayoutInflater.inflate(R.layout.item_list_demand, parent, false);
        // The adapter itself is the row click listener, so every inflated row's click goes to this
        // adapter instance's onClick.
        view.setOnClickListener(this);
        return new DemandHolder(view);
    }


    public class DemandHolder extends IViewHolder<QuesBean> {

        public DemandHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void setData(QuesBean data) {
            super.setData(data);
            // The divider tv_line_two is hidden for an item flagged top and shown for every other
            // item.
            setUserAvatar(R.id.img_avatar, data.getCharacterPicture(), RoleType.COMPANY.getValue(), 0, mContext)
                    .setText(R.id.tv_company_name, data.getDeptName())
                    .setText(R.id.tv_name, data.getPostname())
                    .setText(R.id.tv_time, data.getReleaseTime())
                    .setText(R.id.tv_content, data.getContent())
                    .setText(R.id.tv_title, data.getTitle())
                    .setText(R.id.tv_label, data.getClassifyName())
                    .setImageLoderround(R.id.img_bg, data.getBanner(), mContext, 4)
                    .setVisible(R.id.tv_line_two, !data.isTop());
            String strLabel = "";
            // Joins label names with a middle dot between them and none after the last: labels A,
            // B, C give "A·B·C", one label gives just its name, and an empty list leaves the text
            // empty.
            for (int i = 0; i < data.getLabels().size(); i++) {
                strLabel += data.getLabels().get(i).getLabelname();
                if (i != data.getLabels().size() - 1) {
                    strLabel += "·";
                }
            }
            setText(R.id.tv_label_twoL, strLabel);
            // Status 2 shows a green badge, 1 orange, 3 gray with its own text, and any other
            // value falls through to a gray badge with the fourth label.
            if (data.getStatus() == 2) {
                setText(R.id.tv_status, "已解决")
                        .setTextBackResource(R.id.tv_status, R.drawable.bg_status_green);

            } else if (data.getStatus() == 1) {
                setText(R.id.tv_status, "未解决")
                        .setTextBackResource(R.id.tv_status, R.drawable.bg_status_orange);
            } else if (data.getStatus() == 3) {
                setText(R.id.tv_status, "禁用")
                        .setTextBackResource(R.id.tv_status, R.drawable.bg_status_gray);
            } else {
                setText(R.id.tv_status, "已关闭")
                        .setTextBackResource(R.id.tv_status, R.drawable.bg_status_gray);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts only the bound items; an empty list gives 0.
        return list.size() > 0 ? list.size() : 0;
    }
}
