/*
 * Login screen with account and password fields, a login button, and links to password reset and
 * the agreement. The button is enabled only while the presenter accepts both fields. Saved
 * credentials are restored after injection. Each resume stops push if it is running, stores the
 * channel from manifest meta-data in AppConfig and asks the presenter for update info, which comes
 * back through jugeUpdate. The login result arrives as a LoginEvent on the event bus while the
 * activity is started. A success opens the main screen; a failure shows the event's message.
 */
package com.wellero.dqzj.ui.login;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jiang.common.base.AppConfig;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.utils.NetWorkUtils;
import com.jiang.common.utils.PrefUtils;
import com.jiang.common.widget.CustomDialog;
import com.jiang.common.widget.EditTextWithDelete;
import com.wellero.dqzj.R;
import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.UpdateModel;
import com.wellero.dqzj.entity.event.LoginEvent;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerLoginComponent;
import com.wellero.dqzj.injector.modules.LoginModule;
import com.wellero.dqzj.jpush.JpushCore;
import com.wellero.dqzj.ui.login.presenter.LoginPresenter;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.util.update.UpDateMain;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.edt_account)
    EditTextWithDelete edtAccount;

    @BindView(R.id.edt_password)
    EditTextWithDelete edtPassword;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.chk_agreement)
    CheckBox chkAgreement;

    /**
     * Last update info given to jugeUpdate.
     */
    UpdateModel mData;

    //是否更新
    private boolean updateFlag = false;

    public static void startAction(CommonActivity act) {
        Intent intent = new Intent(act, LoginActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void init() {

        // Closes every other activity AppManager tracks, leaving the login screen on its own.
        AppManager.getAppManager().finishAllExceptActivity(LoginActivity.class);

        Observable<CharSequence> observableAccount = RxTextView.textChanges(edtAccount);
        Observable<CharSequence> observablePassword = RxTextView.textChanges(edtPassword);

        // combineLatest first emits once both fields have emitted; textChanges emits the current
        // text at subscription, so a result comes at once, then again on each edit. The function
        // re-reads both fields rather than using the emitted values, and returns false while
        // mPresenter is still null.
        Observable.combineLatest(observableAccount, observablePassword,//首先用观察者链接
                new BiFunction<CharSequence, CharSequence, Boolean>() {


                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence, @NonNull CharSequence charSequence2) throws Exception {
                        return mPresenter == null ? false : mPresenter.isVaildAccount(edtAccount.getText().toString()) && mPresenter.isVaildPassword(edtPassword.getText().toString());
                    }//返回两个字段的合规性

                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enable) throws Exception {
                        btnLogin.setEnabled(enable);
                    }
                });
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        DaggerLoginComponent.builder()
                .applicationComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        // Restores the saved credentials; a missing preference yields null, which TextView shows
        // as empty text.
        edtAccount.setText(PrefUtils.getString(this, "account", null));
        edtPassword.setText(PrefUtils.getString(this, "password", null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push is stopped only when it is not already stopped, so repeated resumes do not call
        // stopPush again.
        if (!JpushCore.isPushStopped(this))
            JpushCore.stopPush(this);
        // The channel is stored before requesting update info on every resume.
        AppConfig.ST_UNIQUEID = getChannel();
        mPresenter.getUpInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so a LoginEvent posted while the activity is
        // stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // The progress dialog is dismissed whatever the outcome.
        stopProgressDialog();
        if (event.isSuccess()) {
            MainActivity.startAction(this);
        } else {
            showShortToast(event.getMsg());
        }
    }

    public String getAccount() {
        // The account is trimmed but the password is not, so spaces typed in a password are kept.
        return edtAccount.getText().toString().trim();
    }

    public String getPassword() {
        return edtPassword.getText().toString();
    }

    @OnClick(R.id.btn_login)
    public void doLogin() {
        // Offline, the network dialog is shown and the presenter is never asked to log in.
        if (!NetWorkUtils.isNetConnected(this)) {
            showNetworkUnavailabelDialog();
        } else {
            mPresenter.checkLogin();
        }
    }

    /**
     * The positive button opens airplane-mode settings and the negative one only closes; both
     * dismiss the dialog.
     */
    private void showNetworkUnavailabelDialog() {
        final CustomDialog.Builder dialog = new CustomDialog.Builder(mContext,R.style.CustomDialog);
        dialog.setTitle(R.string.the_current_network)
                .setPositiveButton(R.string.btn_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();

    }

    @OnClick(R.id.btn_forget_password)
    public void doSetPassword() {
        ForgetPasswordActivity.startAction(this);
    }

    @OnClick(R.id.tv_agreement)
    public void toAgreement() {
        AgreementActivity.startAction(this);
    }


    /**
     * 根据notifyType判断更新或者其他
     *
     * @param data
     */
    public void jugeUpdate(@android.support.annotation.NonNull UpdateModel data) {

        // checkNotNull throws NullPointerException for null data. A null notify type returns
        // before anything happens, and so does a finishing activity.
        mData = Preconditions.checkNotNull(data);
        if (mData == null || data.getNotifyType() == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Type 1 clears the stored "update" preference. Types 2 and 3 hand the data to UpDateMain
        // with updateFlag false, and type 4 does the same with updateFlag true. Any other value
        // changes nothing.
        if (data.getNotifyType() == 1) {
            PrefUtils.putBoolean(BaseApplication.getAppContext(), "update", false);
            updateFlag = false;

        } else if (data.getNotifyType() == 2) {

            updateFlag = false;
            UpDateMain.versionupdate(data, this);

        } else if (data.getNotifyType() == 3) {
            updateFlag = false;

            UpDateMain.versionupdate(data, this);

        } else if (data.getNotifyType() == 4) {
            updateFlag = true;
            UpDateMain.versionupdate(data, this);
        }
    }


    /**
     * Reads the UPDATE_CHANNEL meta-data and removes every "a" character, e.g. "a12" becomes "12".
     * Only NameNotFoundException is caught, and that case returns the empty string.
     */
    private String getChannel() {
        String appInfo = "";
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appInfo = info.metaData.getString("UPDATE_CHANNEL").replace("a", "");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }
}
