package com.wellero.dqzj.ui.message.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.EmployeeDetailBean;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.entity.db.Conversation;
import com.wellero.dqzj.helper.chat.ConversationUtil;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.message.ContactDetailActivity;

import javax.inject.Inject;

/**
 * Loads a contact, who is an expert or an employee, keeps its collected state on the server and
 * finds the stored conversation with it.
 */
public class ContactDetailPresenter implements BasePresenter {

    private final ContactDetailActivity mView;
    private final ApiModel mModel;
    private final Gson gson = new Gson();

    @Inject
    public ContactDetailPresenter(ContactDetailActivity view, ApiModel model) {
        this.mView = view;
        this.mModel = model;
    }

    public void getContactDetail(int userId) {
        mModel.contactDetail(userId, new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                JsonObject body = (JsonObject) params[0];
                if (body.has("expter")) {
                    mView.setData(gson.fromJson(body.get("expter"), ExpterDetailBean.class));
                } else {
                    mView.setData(gson.fromJson(body.get("employee"), EmployeeDetailBean.class));
                }
            }
        });
    }

    public void toggleCellect(int userId, boolean collect) {
        mModel.collcet(userId, collect ? 1 : 0, new Back());
    }

    /** Reports the conversation with this account only when there is one. */
    public void getConversation(String imAccount) {
        Conversation conversation = ConversationUtil.getInstance().getConversationByIM(imAccount);
        if (conversation != null) {
            mView.returnConversation(conversation);
        }
    }

    /** Ignores a success; a refusal or failure stops the progress dialog and shows the message. */
    private class Back implements HttpRequestBack {
        @Override
        public void hrbSuccess(Object... params) {
        }

        @Override
        public void hrbFailure(Object... params) {
            mView.stopProgressDialog();
            mView.showShortToast(String.valueOf(params[0]));
        }
    }
}
