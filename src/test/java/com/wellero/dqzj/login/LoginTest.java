/*
 * Drives the login-related screens under Robolectric against a Backend that is started before each
 * test. Each test opens activities through Ui, types into fields, clicks, and then waits for a
 * started activity, a toast, a dialog button or a condition. Results are checked on shared state
 * that outlives a screen: the Session singleton's user, PrefUtils preferences, AppConfig and the
 * push state. Ui.closeAll runs after every test, so no screen carries over to the next one.
 */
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

import com.jiang.common.base.AppConfig;
import com.jiang.common.utils.PrefUtils;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
import com.wellero.dqzj.jpush.JpushCore;
import com.wellero.dqzj.net.httpmodel.DemandModel;
import com.wellero.dqzj.ui.login.AgreementActivity;
import com.wellero.dqzj.ui.login.ForgetPasswordActivity;
import com.wellero.dqzj.ui.login.LoginActivity;
import com.wellero.dqzj.ui.login.SecurityActivity;
import com.wellero.dqzj.ui.login.SetNewPassWordActivity;
import com.wellero.dqzj.ui.login.SetNewPhoneActvity;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.util.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login, agreement, forgotten-password and security screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The application context, used for preferences, the connectivity service and string
     * resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Only starts the backend. Tests that need a logged-in session call Backend.login
        // themselves.
        Backend.start();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Opens a fresh LoginActivity with no intent and fills both fields without clicking, so
     * callers can check the login button's enabled state first.
     */
    private LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.type(login, R.id.edt_account, account);
        Ui.type(login, R.id.edt_password, password);
        return login;
    }

    @Test
    public void goodLoginKeepsTheCredentialsFillsTheSessionAndOpensMain() {
        // Once MainActivity has started, the Session user holds the account, id 1 and the expert's
        // name taken from the backend's login reply.
        LoginActivity login = typeLogin(Backend.ACCOUNT, Backend.PASSWORD);
        Ui.click(login, R.id.btn_login);
        Ui.waitStarted(login, MainActivity.class);
        assertEquals(Backend.ACCOUNT, Session.getInstance().user.getAccount());
        assertEquals(1, Session.getInstance().user.getId());
        assertEquals("王建国", Session.getInstance().user.getExpt().getName());

        // A second LoginActivity comes up already showing both values, which shows they were saved
        // by the successful login.
        LoginActivity again = Ui.open(LoginActivity.class, null);
        assertEquals(Backend.ACCOUNT, Ui.text(again, R.id.edt_account));
        assertEquals(Backend.PASSWORD, Ui.text(again, R.id.edt_password));
    }

    @Test
    public void invalidAccountWrongPasswordAndNoNetworkStopTheLogin() {
        // With the ten-digit account the login button stays disabled. Typing Backend.ACCOUNT
        // enables it, and the wrong password then brings the wrong-credentials toast.
        LoginActivity login = typeLogin("1380000567", "654321");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        Ui.type(login, R.id.edt_account, Backend.ACCOUNT);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        Ui.click(login, R.id.btn_login);
        Ui.waitToast("账号或密码错误");

        // The shadowed ConnectivityManager is set to report no active network, so the next click
        // shows the no-network dialog instead of sending a request. Its settings button must start
        // an intent with the airplane-mode settings action.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Ui.click(login, R.id.btn_login);
        assertNotNull(Ui.dialogButton("取消"));
        Ui.dialogButton("设置").performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void resumeStopsPushAndTheUpdateCheckClearsOrOffersAnUpdate() {
        // The flag is set to true first, so the wait below can only pass once the update check run
        // on opening has cleared it.
        PrefUtils.putBoolean(app, "update", true);
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Backend.waitFor(() -> !PrefUtils.getBoolean(app, "update", true));
        // Resuming the login screen stops push, and AppConfig.ST_UNIQUEID is "101" afterwards.
        assertTrue(JpushCore.isPushStopped(login));
        assertEquals("101", AppConfig.ST_UNIQUEID);

        // After the server's version is changed, a newly opened login screen sets the update flag
        // and offers the update dialog.
        Backend.server().setVersion(3, 1);
        Ui.open(LoginActivity.class, null);
        Backend.waitFor(() -> PrefUtils.getBoolean(app, "update", false));
        assertNotNull(Ui.dialogButton("立即更新"));
    }

    @Test
    public void agreementLinkOpensTheAgreementText() {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.click(login, R.id.tv_agreement);
        // Ui.waitStarted returns the intent that started AgreementActivity, and Ui.open builds the
        // screen from that intent. The same pattern opens later screens.
        AgreementActivity agreement = Ui.open(AgreementActivity.class, Ui.waitStarted(login, AgreementActivity.class));
        assertNotNull(Ui.find(agreement.getWindow().getDecorView(), app.getString(R.string.agreement_text)));
    }

    @Test
    public void forgottenPasswordIsSetAfterTheSmsCheckAndThenLogsIn() {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.click(login, R.id.btn_forget_password);
        ForgetPasswordActivity forget = Ui.open(ForgetPasswordActivity.class, Ui.waitStarted(login, ForgetPasswordActivity.class));
        Ui.type(forget, R.id.edt_phone, Backend.ACCOUNT);
        // Ui.requestSms returns the SMS code the backend issued for this phone.
        String sms = Ui.requestSms(forget, R.id.tbtn_time, Backend.ACCOUNT);
        Ui.type(forget, R.id.edt_new_password, "654321");
        // A wrong code is rejected with a toast first. The real code then finishes the screen, and
        // logging in with the new password proves the change took effect.
        Ui.type(forget, R.id.edt_sms_code, "12345");
        Ui.click(forget, R.id.btn_commit);
        Ui.waitToast("短信验证码错误");

        Ui.type(forget, R.id.edt_sms_code, sms);
        Ui.click(forget, R.id.btn_commit);
        Backend.waitFor(forget::isFinishing);
        LoginActivity again = typeLogin(Backend.ACCOUNT, "654321");
        Ui.click(again, R.id.btn_login);
        Ui.waitStarted(again, MainActivity.class);
    }

    @Test
    public void securityShowsTheMaskedPhoneAndChangesThePassword() {
        // A logged-in session lets SecurityActivity load the phone. The mask keeps the first three
        // and last four digits.
        Backend.login();
        SecurityActivity security = Ui.open(SecurityActivity.class, null);
        assertEquals("138****5678", Ui.text(security, R.id.tv_phone));
        Ui.click(security, R.id.ly_modify_phone);
        // The phone row is only checked for opening its screen. The password row's screen is then
        // used to change the password from Backend.PASSWORD.
        Ui.waitStarted(security, SetNewPhoneActvity.class);
        Ui.click(security, R.id.ly_modify_password);
        SetNewPassWordActivity password = Ui.open(SetNewPassWordActivity.class, Ui.waitStarted(security, SetNewPassWordActivity.class));
        Ui.type(password, R.id.edt_old_password, Backend.PASSWORD);
        Ui.type(password, R.id.edt_new_password, "654321");
        Ui.click(password, R.id.btn_commit);
        Ui.waitToast("密码设置成功");
    }

    @Test
    public void aNewPhoneIsVerifiedBySmsAndLogsOut() {
        Backend.login();
        SetNewPhoneActvity phone = Ui.open(SetNewPhoneActvity.class, null);
        Ui.type(phone, R.id.etw_phone, "13900001111");
        // Verify stays disabled while only the phone is filled in. It is enabled once the SMS code
        // is typed.
        assertFalse(phone.findViewById(R.id.btn_verify).isEnabled());
        Ui.type(phone, R.id.etw_identiffying, Ui.requestSms(phone, R.id.tbtn_time, "13900001111"));
        assertTrue(phone.findViewById(R.id.btn_verify).isEnabled());
        Ui.click(phone, R.id.btn_verify);
        // A verified new phone returns to LoginActivity and clears Session.user.
        Ui.waitStarted(phone, LoginActivity.class);
        assertNull(Session.getInstance().user);
        // a call behind the login now answers "not logged in"
        Backend.waitFor(() -> new DemandModel().getTopThreeQuestionList().blockingFirst().getSuccess() == -1);
    }
}
