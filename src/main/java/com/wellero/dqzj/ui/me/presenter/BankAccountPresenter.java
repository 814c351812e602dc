/*
 * The bank list request starts in the constructor, so creating the presenter fetches it at once
 * and passes the banklist array to returnBankList. checkValidity guards saving with a length
 * check, then sends the view's form values; success replaces Session's bankAccount with the one
 * returned. Both requests share Back, which toasts the server's message on failure.
 */
package com.wellero.dqzj.ui.me.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.entity.bean.BankBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.me.contract.BankAccountContract;
import com.wellero.dqzj.util.Session;

import java.util.List;

import javax.inject.Inject;

/** Loads the banks, then saves the account when its card number is valid. */
public class BankAccountPresenter implements BasePresenter {

    private final BankAccountContract.View mView;
    private final ApiModel mModel;

    @Inject
    public BankAccountPresenter(BankAccountContract.View view, ApiModel model) {
        mView = view;
        mModel = model;
        mModel.getBankList(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                List<BankBean> banks = new Gson().fromJson(((JsonObject) params[0]).get("banklist"),
                        new TypeToken<List<BankBean>>() {
                        }.getType());
                mView.returnBankList(banks);
            }
        });
    }

    public void checkValidity(String cardNo) {
        // The whole string must be 16 to 19 digits: a 16-digit number passes, while 15 or 20
        // digits, spaces or dashes fail with a toast and send no request.
        if (!cardNo.matches("\\d{16,19}")) {
            mView.showShortToast(R.string.tips_invalid_card);
            return;
        }
        // The card number sent is the checked argument, not one read again from the view.
        mModel.saveBankAccount(mView.getAccountId(), mView.getBankAccount(), cardNo, mView.getBankType(),
                mView.getBankName(), new Back() {
                    @Override
                    public void hrbSuccess(Object... params) {
                        Session.getInstance().bankAccount = new Gson().fromJson(
                                ((JsonObject) params[0]).get("bankAccount"), BankAccountBean.class);
                        mView.settingSuccess();
                    }
                });
    }

    /**
     * An inner class, so its failure toast can reach mView; each use supplies only hrbSuccess.
     */
    private abstract class Back implements HttpRequestBack {
        @Override
        public void hrbFailure(Object... params) {
            mView.showShortToast((String) params[0]);
        }
    }
}
