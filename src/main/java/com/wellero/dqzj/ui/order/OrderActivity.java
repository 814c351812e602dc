package com.wellero.dqzj.ui.order;

import android.content.Intent;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.message.RowListActivity;

/** The trades of one status (0 all, 1-5 the order buttons), getTradeList paged. */
public class OrderActivity extends RowListActivity {

    public OrderActivity() {
        super(R.string.key_me_allorder, "title", "deptName");
    }

    public static void startAction(CommonActivity act, int status) {
        act.startActivity(new Intent(act, OrderActivity.class).putExtra("status", status));
    }

    private int getStatus() {
        return getIntent().getIntExtra("status", 0);
    }

    /** The title names the status. */
    @Override
    protected void init() {
        super.init();
        new ToolBarBuilder(this).setTitle(getResources().getStringArray(R.array.titles_order)[getStatus()]);
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getTradeList(getStatus(), pageNum, this);
    }
}
