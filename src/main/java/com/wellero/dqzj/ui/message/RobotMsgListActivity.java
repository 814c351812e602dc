/*
 * Robot message list: rows show "title" over "content", and each page comes from getUnDoneTask
 * with a null first argument and the page number RowListActivity asks for.
 */
package com.wellero.dqzj.ui.message;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;

public class RobotMsgListActivity extends RowListActivity {

    public RobotMsgListActivity() {
        super(R.string.title_robot_msg, "title", "content");
    }

    public static void startAction(CommonActivity act) {
        start(act, RobotMsgListActivity.class);
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getUnDoneTask(null, pageNum, this);
    }
}
