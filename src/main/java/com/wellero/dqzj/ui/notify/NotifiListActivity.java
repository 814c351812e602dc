/*
 * System message list on RowListActivity: each row shows "title" over "content", and every page
 * request calls getMessageList with the number RowListActivity passes.
 */
package com.wellero.dqzj.ui.notify;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.message.RowListActivity;

/** The system messages, getMessageList paged; reading them marks them read. */
public class NotifiListActivity extends RowListActivity {

    public NotifiListActivity() {
        super(R.string.title_notify, "title", "content");
    }

    public static void startAction(CommonActivity act) {
        start(act, NotifiListActivity.class);
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getMessageList(pageNum, this);
    }
}
