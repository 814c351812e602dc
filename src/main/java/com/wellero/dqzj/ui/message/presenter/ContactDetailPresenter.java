/*
 * Serves ContactDetailActivity: fetches one contact by user id, sends a collect flag, and looks up
 * a stored conversation by IM account. The contact body holds either an "expter" or an "employee"
 * member, parsed to the matching bean and passed to the activity's setData overload for that type.
 * getConversation answers at once; the other two go through ApiModel with ToastBack callbacks
 * bound to the activity.
 */
package com.wellero.dqzj.ui.message.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.EmployeeDetailBean;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.entity.db.Conversation;
import com.wellero.dqzj.helper.chat.ConversationUtil;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.ToastBack;
import com.wellero.dqzj.ui.message.ContactDetailActivity;

import javax.inject.Inject;

/** Loads a contact (an expert or an employee), sends its collected state, finds its conversation. */
public class ContactDetailPresenter implements BasePresenter {

    private final ContactDetailActivity mView;
    private final ApiModel mModel;

    @Inject
    public ContactDetailPresenter(ContactDetailActivity view, ApiModel model) {
        this.mView = view;
        this.mModel = model;
    }

    public void getContactDetail(int userId) {
        mModel.contactDetail(userId, new ToastBack(mView, null) {
            @Override
            public void hrbSuccess(Object... params) {
                JsonObject body = (JsonObject) params[0];
                Gson gson = new Gson();
                // Any body without "expter" is read as an employee, so a body lacking both keys
                // hands setData a null EmployeeDetailBean.
                if (body.has("expter")) {
                    mView.setData(gson.fromJson(body.get("expter"), ExpterDetailBean.class));
                } else {
                    mView.setData(gson.fromJson(body.get("employee"), EmployeeDetailBean.class));
                }
            }
        });
    }

    public void toggleCellect(int userId, boolean collect) {
        // true is sent as 1 and false as 0; the callback's action is empty, so nothing is reported
        // back to the activity.
        mModel.collcet(userId, collect ? 1 : 0, new ToastBack(mView, () -> {
        }));
    }

    public void getConversation(String imAccount) {
        Conversation conversation = ConversationUtil.getInstance().getConversationByIM(imAccount);
        // With no stored conversation for the account nothing is called, so the activity gets no
        // answer rather than a null.
        if (conversation != null) {
            mView.returnConversation(conversation);
        }
    }
}
