/*
 * Binds question records to demand-list rows with the same fields as the plainer demand adapter,
 * but also reflects two ranking flags, top and second-top, each of which shows its own header
 * views. The base adapter may supply a holder first; otherwise the demand row is inflated and its
 * clicks go to the adapter. Label names are joined into one line, and the numeric status picks the
 * badge text and background.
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

public class DemandListAdapter extends BaseRecyclerAdapter<QuesBean> {

    public DemandListAdapter(Context context, List list) {
        super(context, list);
        status = PlaceHolderType.NO_Demand;
    }


    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-null holder from the base adapter wins over inflating a demand row.
        IViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        View view = mLayoutInflater.inflate(R.layout.item_list_demand, parent, false);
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
            // Visibility follows the flags: ly_top only for a top item, tv_line and ly_all_top
            // only for a second-top item, and tv_line_two only when the item is neither; an item
            // flagged both shows the top and second-top views with tv_line_two hidden.
            setUserAvatar(R.id.img_avatar, data.getCharacterPicture(), RoleType.COMPANY.getValue(), 0, mContext)
                    .setText(R.id.tv_company_name, data.getDeptName())
                    .setText(R.id.tv_name, data.getPostname())
                    .setText(R.id.tv_time, data.getReleaseTime())
                    .setText(R.id.tv_content, data.getContent())
                    .setText(R.id.tv_title, data.getTitle())
                    .setText(R.id.tv_label, data.getClassifyName())
                    .setVisible(R.id.ly_top, data.isTop())
                    .setVisible(R.id.tv_line, data.isSecondTop())
                    .setVisible(R.id.ly_all_top, data.isSecondTop())
                    .setVisible(R.id.tv_line_two, !data.isTop() && !data.isSecondTop())
                    .setImageLoderround(R.id.img_bg, data.getBanner(), mContext, 4);
            setOnClickListener(R.id.ly_top,view -> {

            });
            String strLabel = "";
            // Builds "A·B·C" from labels A, B, C; an empty label list yields an empty string.
            for (int i = 0; i < data.getLabels().size(); i++) {
                strLabel += data.getLabels().get(i).getLabelname();
                if (i != data.getLabels().size() - 1) {
                    strLabel += "·";
                }
            }
            setText(R.id.tv_label_twoL, strLabel);
            // 2 gives a green badge, 1 orange, 3 gray, and every other value a gray badge with the
            // fourth text.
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
        // Only data items are counted; an empty list returns 0.
        return list.size() > 0 ? list.size() : 0;
    }

}
