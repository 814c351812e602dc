/*
 * Exercises SettingActivity's cache, version, logout, feedback and update jobs after Backend has
 * started and logged in. Each test opens a fresh settings screen through open(), and tearDown
 * closes every screen the test left open. The dialogs and toasts are found by their text, and the
 * results are checked either on the screen or on the server's recorded state.
 */
package com.wellero.dqzj.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jiang.common.base.AppConfig;
import com.jiang.common.utils.PrefUtils;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
import com.wellero.dqzj.net.httpmodel.DemandModel;
import com.wellero.dqzj.ui.login.LoginActivity;
import com.wellero.dqzj.ui.me.SetCommonTxtActivity;
import com.wellero.dqzj.ui.setting.AboutActivity;
import com.wellero.dqzj.ui.setting.SettingActivity;
import com.wellero.dqzj.util.Session;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * The cache folder and the update preference are reached through this application context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    private SettingActivity open() {
        return Ui.open(SettingActivity.class, null);
    }

    @Test
    public void cacheRowShowsTheSizeAndClearingLeavesAnEmptyCache() throws Exception {
        // 2048 bytes in the cache folder show as "2KB", and clearing brings the row to "0B".
        Files.write(new File(app.getCacheDir(), "c.tmp").toPath(), new byte[2048]);
        SettingActivity setting = open();
        assertEquals("2KB", Ui.text(setting, R.id.tv_item_cache));
        Ui.click(setting, R.id.ly_setting_clear_cache);
        // Clearing waits for confirmation in a dialog.
        Ui.dialogButton("确定").performClick();
        // The size row is only checked after the clear-done toast, so the cache has already been
        // cleared.
        Ui.waitToast("清理完成");
        assertEquals("0B", Ui.text(setting, R.id.tv_item_cache));
    }

    @Test
    public void versionLabelAndAboutShowTheVersionOrThatAnUpdateWaits() {
        SettingActivity setting = open();
        assertEquals(AppConfig.versionV, Ui.text(setting, R.id.tv_setting_new_version));
        Ui.click(setting, R.id.ly_setting_about);
        AboutActivity about = Ui.open(AboutActivity.class, Ui.waitStarted(setting, AboutActivity.class));
        assertNotNull(Ui.find(about.getWindow().getDecorView(), app.getString(R.string.app_name)));
        assertEquals(AppConfig.versionV, Ui.text(about, R.id.tv_about_version));

        // With the "update" preference true, a newly opened settings screen shows the new-update
        // label in red instead of the version.
        PrefUtils.putBoolean(app, "update", true);
        TextView label = Ui.find(open().getWindow().getDecorView(), "有新的更新");
        assertEquals(app.getResources().getColor(R.color.txt_content_red), label.getCurrentTextColor());
    }

    @Test
    public void logoutAsksThenReturnsToLogin() {
        SettingActivity setting = open();
        Ui.click(setting, R.id.btn_setting_logout);
        Ui.dialogButton("确定").performClick();
        Ui.waitStarted(setting, LoginActivity.class);
        // Logout clears the session user.
        assertNull(Session.getInstance().user);
        // The next request answers with success -1 once the server no longer holds the session,
        // which is why the test polls.
        Backend.waitFor(() -> new DemandModel().getTopThreeQuestionList().blockingFirst().getSuccess() == -1);
    }

    @Test
    public void feedbackIsSentToTheStandIn() {
        SettingActivity setting = open();
        Ui.click(setting, R.id.ly_setting_feedback);
        Intent intent = Ui.waitStarted(setting, SetCommonTxtActivity.class);
        // Feedback reuses the text editor with type 4.
        assertEquals(4, intent.getIntExtra("type", -1));
        SetCommonTxtActivity feedback = Ui.open(SetCommonTxtActivity.class, intent);
        Ui.type(feedback, R.id.edt_common_txt, "很好用");
        Ui.click(feedback, R.id.btn_common_save);
        Backend.waitFor(feedback::isFinishing);
        // The server records each opinion, and the first one must be the text just saved.
        assertEquals("很好用", Backend.server().getOpinions().get(0).getAsJsonObject().get("opinion").getAsString());
    }

    @Test
    public void checkUpdateSaysLatestOrOffersTheUpdate() {
        SettingActivity setting = open();
        setting.findViewById(R.id.ly_setting_check_update).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog(); // answered once the looper runs
        assertTrue(progress.isShowing());
        Ui.waitToast("已是最新版本");

        // After setVersion changes the version the server reports, the same check offers an update
        // instead of the latest-version toast.
        Backend.server().setVersion(3, 1);
        Ui.click(setting, R.id.ly_setting_check_update);
        // The check is complete once the progress dialog is hidden, after which the update dialog
        // can be read.
        Backend.waitFor(() -> !progress.isShowing());
        assertNotNull(Ui.dialogButton("立即更新"));
    }
}
