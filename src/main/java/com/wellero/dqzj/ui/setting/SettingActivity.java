/*
 * Shows the settings screen: the cached-data size, the app version or a notice that an update is
 * pending, and entries for about, feedback, update check, cache clearing and logout.
 * SettingActivity_ViewBinding fills the annotated fields and routes the clicks to the handler
 * methods here. The Dagger component provides mPresenter, which performs the update lookup. Logout
 * and cache clearing each ask for confirmation in a CustomDialog first. The screen is subscribed
 * to the EventBus only between onStart and onStop, so a LogoutEvent opens the login screen only
 * while this screen is visible.
 */
package com.wellero.dqzj.ui.setting;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.common.base.AppConfig;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.utils.AppManager;
import com.jiang.common.utils.PrefUtils;
import com.jiang.common.widget.CustomDialog;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.app.BaseApplication;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.UpdateModel;
import com.wellero.dqzj.entity.event.LogoutEvent;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerSettingComponent;
import com.wellero.dqzj.injector.modules.SettingModule;
import com.wellero.dqzj.ui.login.LoginActivity;
import com.wellero.dqzj.ui.login.LoginManager;
import com.wellero.dqzj.ui.me.SetCommonTxtActivity;
import com.wellero.dqzj.util.DataCleanManager;
import com.wellero.dqzj.util.update.UpDateMain;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> {

    /**
     * Filled from a string resource by the view binding, which must run before init reads it for
     * the toolbar title.
     */
    @BindString(R.string.title_setting)
    String strTitle;

    @BindView(R.id.tv_item_cache)
    TextView tvItemCache;
    @BindView(R.id.tv_setting_new_version)
    TextView tvSettingNewVersion;


    public static void startAction(CommonActivity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        // Builds the per-screen component on top of the shared application component and injects
        // this activity's dependencies, such as mPresenter used in toUpdate.
        DaggerSettingComponent.builder()
                .applicationComponent(appComponent)
                .settingModule(new SettingModule(this))
                .build().inject(this);
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener((v) -> AppManager.getAppManager().finishActivity());

        setCache();
        // The "update" preference defaults to false, so the installed version (AppConfig.versionV)
        // is shown in the normal color unless that flag was stored as true, in which case a red
        // notice is shown instead.
        if (PrefUtils.getBoolean(BaseApplication.getAppContext(), "update", false)) {
            tvSettingNewVersion.setText("有新的更新");
            tvSettingNewVersion.setTextColor(getResources().getColor(R.color.txt_content_red));
        } else {
            tvSettingNewVersion.setText(AppConfig.versionV);
            tvSettingNewVersion.setTextColor(getResources().getColor(R.color.txt_key_color));
        }
    }

    /**
     * Any exception from computing the cache size is printed and swallowed, leaving the TextView
     * with its previous text.
     */
    private void setCache(){
        try {
            tvItemCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ly_setting_about)
    protected void toAboutUs() {
        AboutActivity.startAction(this);
    }

    @OnClick(R.id.btn_setting_logout)
    protected void doLogout() {
        // Logging out only happens from the positive button; the negative button just closes the
        // dialog.
        CustomDialog.Builder dialog = new CustomDialog.Builder(mContext, R.style.CustomDialog);
        dialog.setTitle(R.string.key_txt_hint)
                .setMessage("确定退出当前帐号？")
                .setPositiveButton("确定", (v) -> {
                    LoginManager.getInstance().logOut();
                })
                .setNegativeButton(R.string.btn_cancel, (v) -> {
                    dialog.dismiss();
                })
                .create();

        dialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the bus from holding this
        // activity once it is no longer visible.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread because it starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        LoginActivity.startAction(this);
    }

    @OnClick(R.id.ly_setting_clear_cache)
    public void toClearCache() {
        // On confirm, the cache is cleared first and setCache then runs, so the label shows the
        // size left after clearing.
        final CustomDialog.Builder dialogDel = new CustomDialog.Builder(mContext, R.style.CustomDialog);
        dialogDel.setTitle(R.string.key_txt_hint)
                .setMessage(R.string.tips_clear_cache)
                .setPositiveButton(R.string.btn_confirm, (v) -> {
                    dialogDel.show();
                    DataCleanManager.clearAllCache(this);
                    showShortToast("清理完成");
                    setCache();
                    dialogDel.dismiss();
                })
                .setNegativeButton(R.string.btn_cancel, (v) -> {
                    dialogDel.dismiss();
                })
                .create();
        dialogDel.show();
    }

    @OnClick(R.id.ly_setting_feedback)
    public void toFeedBack() {
        SetCommonTxtActivity.startAction(this, 4, "");
    }

    @OnClick(R.id.ly_setting_check_update)
    public void toUpdate() {
        // The progress dialog stays up while the presenter fetches update information.
        startProgressDialog();
        mPresenter.getUpInfo();
    }

    /**
     * A notifyType greater than 2 passes the model to UpDateMain.versionupdate. A null notifyType,
     * or a value of 2 or less, is treated as already being on the latest version.
     */
    public void jugeUpdate(UpdateModel data){
        if (data.getNotifyType() != null && data.getNotifyType() > 2) {
            UpDateMain.versionupdate(data, this);

        } else {
            showShortToast(R.string.tips_lastest_version);
        }
    }
}
