/*
 * The view side of the bank account screen: it takes the bank list, supplies the form's values,
 * and hears of success or of a message to toast.
 */
package com.wellero.dqzj.ui.me.contract;

import com.wellero.dqzj.base.BaseView;
import com.wellero.dqzj.entity.bean.BankBean;

import java.util.List;

public interface BankAccountContract {

    interface View extends BaseView {
        void returnBankList(List<BankBean> datas);

        String getBankAccount();

        String getBankCardNumber();

        int getBankType();

        String getBankName();

        void settingSuccess();

        int getAccountId();

        void showShortToast(String text);

        void showShortToast(int resId);
    }
}
