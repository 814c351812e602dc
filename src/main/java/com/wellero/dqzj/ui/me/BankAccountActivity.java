/*
 * Lets the user edit a bank account: init fills the fields from the bank account held in Session,
 * the presenter delivers the selectable banks through returnBankList, and a bottom picker dialog
 * sets currentBank. On commit the card number goes to the presenter's checkValidity, and the
 * presenter can read the account, number, bank id, bank name and account id back through the View
 * getters. settingSuccess closes the screen. The bank list has to arrive before the picker or
 * commit do anything, and initInjector must run for mPresenter to exist.
 */
package com.wellero.dqzj.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.CommonActivity;
import com.jiang.common.widget.EditTextWithDelete;
import com.jiang.common.widget.NumberPickerView;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.entity.bean.BankBean;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.activity.DaggerBankAccountComponent;
import com.wellero.dqzj.injector.modules.activity.BankAccountModule;
import com.wellero.dqzj.injector.modules.http.BankAccountHttpModule;
import com.wellero.dqzj.ui.me.contract.BankAccountContract;
import com.wellero.dqzj.ui.me.presenter.BankAccountPresenter;
import com.wellero.dqzj.util.Session;

import java.util.ArrayList;
import java.util.List;

public class BankAccountActivity extends BaseActivity<BankAccountPresenter> implements BankAccountContract.View {

    @BindString(R.string.title_modify_bank)
    String strTitle;

    /**
     * Index into both mDatas and bankNames, which share positions; it is 0 until returnBankList
     * finds the saved bank or the picker's OK button sets it.
     */
    public int currentBank;
    /**
     * Built by returnBankList in the same order as mDatas, so a picker index names the entry at
     * that index in mDatas.
     */
    public String[] bankNames = null;

    List<BankBean> mDatas = new ArrayList<>();

    @BindView(R.id.edt_account)
    EditTextWithDelete edtAccount;

    @BindView(R.id.edt_number)
    EditTextWithDelete edtNumber;

    @BindView(R.id.tv_bank)
    TextView tvBankName;

    private AlertDialog mDialog;

    /**
     * Snapshot of Session's bank account taken in init; it is null when none is stored, and then
     * the fields stay empty.
     */
    BankAccountBean acount;

    /**
     * No extras are passed, so everything shown at start comes from Session rather than from the
     * intent.
     */
    public static void startAction(CommonActivity activity) {
        Intent intent = new Intent(activity, BankAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bankcard;
    }

    @Override
    protected void init() {
        acount = Session.getInstance().bankAccount;

        new ToolBarBuilder(this).setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(v -> onBackPressed());
        if (acount != null) {
            if (!TextUtils.isEmpty(acount.getAccount())) {
                edtAccount.setText(acount.getAccount());
            }

            if (!TextUtils.isEmpty(acount.getCardnum())) {
                edtNumber.setText(acount.getCardnum());
            }
            // Unlike the two fields above, the bank name is set without an emptiness check, so
            // whatever getName returns is shown.
            tvBankName.setText(acount.getName());
        }


    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        DaggerBankAccountComponent.builder()
                .applicationComponent(appComponent)
                .bankAccountModule(new BankAccountModule(this))
                .bankAccountHttpModule(new BankAccountHttpModule())
                .build()
                .inject(this);
    }

    @OnClick(R.id.img_spread)
    void expand() {
        // The first tap builds the dialog, and initDialog also shows it. Later taps reuse the same
        // instance, so the picker keeps the bankNames it was given when it was built. Until the bank
        // list has arrived there is nothing to pick.
        if (mDatas.isEmpty()) {
            return;
        }
        if (mDialog == null) {
            initDialog();
        } else {
            mDialog.show();
        }
    }

    /**
     * Only the card number is handed to the presenter's check, and only once there is a bank list
     * for getBankType and getBankName to read.
     */
    @OnClick(R.id.btn_commit)
    void doCommit() {
        if (mDatas.isEmpty()) {
            return;
        }
        mPresenter.checkValidity(getBankCardNumber());
    }

    @Override
    public void returnBankList(List<BankBean> datas) {
        // The list replaces the previous one, so getBankType and getBankName read from whatever
        // arrived last.
        mDatas = datas;
        bankNames = new String[mDatas.size()];
        for (int i = 0; mDatas != null && i < datas.size(); i++) {
            bankNames[i] = mDatas.get(i).getName();
            // Picks the saved bank by id, e.g. btid 7 in a list with ids [3, 7, 9] gives
            // currentBank 1; with no match currentBank keeps its earlier value.
            if (acount != null && mDatas.get(i).getId() == acount.getBtid()) currentBank = i;
        }
    }

    private void initDialog() {
        mDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        // The dialog is shown before its window is set up, so the custom content view and the
        // window size are applied after the dialog has installed its own layout.
        mDialog.show();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full screen width plus bottom gravity makes the dialog a strip along the bottom edge.
        lp.width = outMetrics.widthPixels;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
        win.setContentView(R.layout.dialog_bank_list);
        NumberPickerView pick = win.findViewById(R.id.number_picker_view);
        pick.setDisplayedValues(bankNames);

        pick.setMinValue(0);
        // The picker range runs from 0 to the last index of bankNames, so every value it returns
        // is a valid index into bankNames and mDatas.
        pick.setMaxValue(bankNames.length - 1);
        pick.setDividerColor(0xffdcdcdc);
        pick.setWrapSelectorWheel(false);
        pick.setNormalTextColor(0xff999999);
        pick.setSelectedTextColor(0xff333333);


        TextView tvOk = win.findViewById(R.id.tv_dialog_done);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same picker value updates the label and currentBank, keeping the shown name
                // and the submitted bank id in step.
                tvBankName.setText(bankNames[pick.getValue()]);
                currentBank = pick.getValue();
                mDialog.dismiss();
            }
        });
        TextView tvBack = win.findViewById(R.id.tv_dialog_cancel);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


    }

    @Override
    public String getBankAccount() {
        return edtAccount.getText().toString();
    }

    @Override
    public String getBankCardNumber() {
        return edtNumber.getText().toString();
    }

    @Override
    public int getBankType() {
        // Relies on doCommit's emptiness guard and on currentBank being in range for the current
        // mDatas.
        return mDatas.get(currentBank).getId();
    }

    @Override
    public String getBankName() {

        return mDatas.get(currentBank).getName();
    }

    @Override
    public void settingSuccess() {
        finish();
    }

    /**
     * 0 when Session held no bank account as the screen opened; acount is assigned only in init.
     */
    @Override
    public int getAccountId() {
        return acount == null ? 0 : acount.getId();
    }


}
