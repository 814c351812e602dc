/*
 * Contact list on RowListActivity: rows show "name" over "deptname", getContacts ignores the page
 * number, and a tap opens ContactDetailActivity with the row's integer "id".
 */
package com.wellero.dqzj.ui.message;

import com.google.gson.JsonObject;
import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;

public class ContactListActivity extends RowListActivity {

    public ContactListActivity() {
        super(R.string.title_contact_list, "name", "deptname");
    }

    public static void startAction(CommonActivity act) {
        start(act, ContactListActivity.class);
    }

    @Override
    protected void load(int pageNum) {
        ApiModel.getInstance().getContacts(this);
    }

    @Override
    protected void onRowClick(JsonObject row) {
        ContactDetailActivity.startAction(this, row.get("id").getAsInt());
    }
}
