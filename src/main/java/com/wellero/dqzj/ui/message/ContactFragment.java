/*
 * Contacts tab with no setup of its own; its three rows open the group list, the
 * collected-contacts list and the robot message list.
 */
package com.wellero.dqzj.ui.message;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.injector.components.ApplicationComponent;

/**
 * 联系人页面
 */

public class ContactFragment extends BaseFragment {

    @Override
    protected void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_contact;
    }

    @Override
    protected void init(View rootView) {




    }


    /**
     * Returns a fragment with an empty argument bundle; no argument is ever read.
     */
    public static ContactFragment newInstance(){
        Bundle args = new Bundle();
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ly_my_group)
    public void toGroupList(){
        // Casts mContext, so the host must be a CommonActivity.
        GroupListActivity.startAction((CommonActivity) mContext);
    }

    @OnClick(R.id.ly_contact_collect)
    public void toCollectList(){
        ContactListActivity.startAction((CommonActivity) mContext);
    }

    @OnClick(R.id.ly_contact_robot)
    public void toRobotList(){
        RobotMsgListActivity.startAction((CommonActivity) mContext);
    }
}
