/*
 * Trade list for one status carried in the "status" extra. load reads it from the intent on every
 * request, so a missing extra lists status 0; rows show "title" over "deptName". startAction
 * builds its own intent because it must add that extra.
 */
package com.wellero.dqzj.ui.order;

import android.content.Intent;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.message.RowListActivity;

/** The trades of one status (0 all, 1-5 the order buttons), getTradeList paged. */
public class OrderActivity extends RowListActivity {

    public OrderActivity() {
        super(R.string.title_order, "title", "deptName");
    }

    public static void startAction(CommonActivity act, int status) {
        act.startActivity(new Intent(act, OrderActivity.class).putExtra("status", status));
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getTradeList(getIntent().getIntExtra("status", 0), pageNum, this);
    }
}
