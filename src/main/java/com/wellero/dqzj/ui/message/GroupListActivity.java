/*
 * Group chat list on RowListActivity: rows show only "name", since no text key is given, and
 * getGroupList ignores the page number. A tap opens ChatActivity on the row's "imaccount" as a
 * DISCUSS chat.
 */
package com.wellero.dqzj.ui.message;

import com.google.gson.JsonObject;
import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.type.ChatType;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.chat.ChatActivity;

public class GroupListActivity extends RowListActivity {

    public GroupListActivity() {
        super(R.string.title_group_list, "name", null);
    }

    public static void startAction(CommonActivity act) {
        start(act, GroupListActivity.class);
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getGroupList(this);
    }

    @Override
    protected void onRowClick(JsonObject row) {
        ChatActivity.startAction(this, row.get("imaccount").getAsString(), ChatType.DISCUSS.getValue());
    }
}
