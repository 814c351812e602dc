package com.wellero.dqzj.ui.me.contract;

import com.wellero.dqzj.base.BaseView;
import com.wellero.dqzj.entity.bean.BankBean;

import java.util.List;

/** What the bank account screen and its presenter offer each other. */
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
    }
}
