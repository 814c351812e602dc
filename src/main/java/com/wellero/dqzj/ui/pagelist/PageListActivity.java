package com.wellero.dqzj.ui.pagelist;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.message.RowListActivity;

/** The plan list that a banner leads to, getUplanList paged: title and company of each. */
public class PageListActivity extends RowListActivity {

    public PageListActivity() {
        super(R.string.title_page_list, "title", "deptName");
    }

    public static void startAction(CommonActivity activity) {
        start(activity, PageListActivity.class);
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getUplanList(pageNum, this);
    }
}
