package com.wellero.dqzj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jiang.common.base.ApiType;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.api.ApiService;
import com.wellero.dqzj.ui.login.LoginActivity;
import com.wellero.dqzj.ui.login.LoginManager;
import com.wellero.dqzj.ui.login.SecurityActivity;
import com.wellero.dqzj.ui.login.SetNewPassWordActivity;
import com.wellero.dqzj.ui.login.SetNewPhoneActvity;
import com.wellero.dqzj.util.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account security: the masked phone, a new phone, a new password, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void securityShowsTheMaskedPhoneAndOpensItsScreens() {
        SecurityActivity security = Ui.open(SecurityActivity.class, null);
        assertEquals("138****5678", Ui.text(security, R.id.tv_phone));
        Ui.click(security, R.id.ly_modify_phone);
        Ui.waitStarted(security, SetNewPhoneActvity.class);
        Ui.click(security, R.id.ly_modify_password);
        Ui.waitStarted(security, SetNewPassWordActivity.class);
    }

    @Test
    public void aFreeNumberIsVerifiedBySmsAndTheSessionEnds() {
        SetNewPhoneActvity phone = Ui.open(SetNewPhoneActvity.class, null);
        View verify = phone.findViewById(R.id.btn_verify);
        Ui.type(phone, R.id.etw_phone, Backend.ACCOUNT);
        assertFalse(verify.isEnabled());
        Ui.click(phone, R.id.tbtn_time);
        Ui.waitToast("该手机号已注册");

        Ui.type(phone, R.id.etw_phone, "13900001111");
        String sms = Ui.requestSms(phone, R.id.tbtn_time, "13900001111");
        Ui.type(phone, R.id.etw_identiffying, sms);
        assertTrue(verify.isEnabled());
        Ui.click(phone, R.id.btn_verify);
        Ui.waitStarted(phone, LoginActivity.class);
        assertNull(Session.newInstance().user);
    }

    @Test
    public void passwordChangeTakesTheOldAndTheNewPassword() {
        SetNewPassWordActivity password = Ui.open(SetNewPassWordActivity.class, null);
        Ui.type(password, R.id.edt_old_password, Backend.PASSWORD);
        Ui.type(password, R.id.edt_new_password, "654321");
        Ui.click(password, R.id.btn_commit);
        Backend.waitFor(password::isFinishing);
        Ui.waitToast("密码设置成功");
    }

    @Test
    public void logOutEndsTheSessionHereAndAtTheStandIn() {
        SetNewPhoneActvity phone = Ui.open(SetNewPhoneActvity.class, null);
        LoginManager.getInstance().logOut();
        Ui.waitStarted(phone, LoginActivity.class);
        assertNull(Session.newInstance().user);
        ApiService api = Api.getApi(ApiType.DOMAIN, ApiService.class);
        Backend.waitFor(() -> {
            try {
                return api.getInfo().execute().body().getSuccess() == -1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
