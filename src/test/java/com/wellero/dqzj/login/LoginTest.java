package com.wellero.dqzj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.jiang.common.base.AppConfig;
import com.jiang.common.utils.PrefUtils;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.UserBean;
import com.wellero.dqzj.jpush.JpushCore;
import com.wellero.dqzj.ui.login.AgreementActivity;
import com.wellero.dqzj.ui.login.ForgetPasswordActivity;
import com.wellero.dqzj.ui.login.LoginActivity;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.util.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login screen, its agreement and forgotten-password screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    private LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.type(login, R.id.edt_account, account);
        Ui.type(login, R.id.edt_password, password);
        return login;
    }

    @Test
    public void goodLoginKeepsTheCredentialsFillsTheSessionAndOpensMain() {
        LoginActivity login = typeLogin(Backend.ACCOUNT, Backend.PASSWORD);
        Ui.click(login, R.id.btn_login);
        Ui.waitStarted(login, MainActivity.class);
        UserBean user = Session.newInstance().user;
        assertEquals(Backend.ACCOUNT, user.getAccount());
        assertTrue(user.getId() > 0);
        assertNotNull(user.getExpt());

        LoginActivity again = Ui.open(LoginActivity.class, null);
        assertEquals(Backend.ACCOUNT, Ui.text(again, R.id.edt_account));
        assertEquals(Backend.PASSWORD, Ui.text(again, R.id.edt_password));
        assertTrue(again.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void invalidAccountOrShortPasswordKeepsLoginDisabled() {
        LoginActivity login = typeLogin("1380000567", Backend.PASSWORD);
        View button = login.findViewById(R.id.btn_login);
        assertFalse(button.isEnabled());
        Ui.type(login, R.id.edt_account, Backend.ACCOUNT);
        assertTrue(button.isEnabled());
        Ui.type(login, R.id.edt_password, "12345");
        assertFalse(button.isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Ui.click(typeLogin(Backend.ACCOUNT, "654321"), R.id.btn_login);
        Ui.waitToast("账号或密码错误");
        assertNull(Session.newInstance().user);
    }

    @Test
    public void withoutNetworkLoginOffersTheSettings() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity login = typeLogin(Backend.ACCOUNT, Backend.PASSWORD);
        Ui.click(login, R.id.btn_login);
        assertNotNull(Ui.dialogButton(app.getString(R.string.btn_cancel)));
        Ui.dialogButton(app.getString(R.string.btn_setting)).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
        assertNull(Session.newInstance().user);
    }

    @Test
    public void resumeStopsPushAndTheUpdateCheckClearsOrOffersAnUpdate() {
        PrefUtils.putBoolean(app, "update", true);
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Backend.waitFor(() -> !PrefUtils.getBoolean(app, "update", true));
        assertTrue(JpushCore.isPushStopped(login));
        assertEquals("101", AppConfig.ST_UNIQUEID);

        Backend.server().setVersion(3, 1);
        Ui.open(LoginActivity.class, null);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Ui.dialogButton(app.getString(R.string.btn_update)));
        assertTrue(PrefUtils.getBoolean(app, "update", false));
    }

    @Test
    public void agreementLinkOpensTheAgreementText() {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.click(login, R.id.tv_agreement);
        AgreementActivity agreement = Ui.open(AgreementActivity.class, Ui.waitStarted(login, AgreementActivity.class));
        assertNotNull(Ui.find(agreement.getWindow().getDecorView(), app.getString(R.string.agreement_text)));
    }

    @Test
    public void forgottenPasswordIsSetAfterTheSmsCheckAndThenLogsIn() {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.click(login, R.id.btn_forget_password);
        ForgetPasswordActivity forget = Ui.open(ForgetPasswordActivity.class, Ui.waitStarted(login, ForgetPasswordActivity.class));
        Ui.type(forget, R.id.edt_phone, Backend.ACCOUNT);
        String sms = Ui.requestSms(forget, R.id.tbtn_time, Backend.ACCOUNT);
        Ui.type(forget, R.id.edt_new_password, "654321");
        Ui.type(forget, R.id.edt_sms_code, "12345");
        Ui.click(forget, R.id.btn_commit);
        Ui.waitToast("短信验证码错误");
        assertFalse(forget.isFinishing());

        Ui.type(forget, R.id.edt_sms_code, sms);
        Ui.click(forget, R.id.btn_commit);
        Backend.waitFor(forget::isFinishing);
        LoginActivity again = typeLogin(Backend.ACCOUNT, "654321");
        Ui.click(again, R.id.btn_login);
        Ui.waitStarted(again, MainActivity.class);
    }
}
