package com.wellero.dqzj.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.ui.me.BankAccountActivity;
import com.wellero.dqzj.util.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankAccountTest {

    private BankAccountActivity screen;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    /** Opens the screen on the given saved account and waits for the bank list. */
    private void open(String savedAccount) {
        Session.newInstance().bankAccount = new Gson().fromJson(savedAccount, BankAccountBean.class);
        screen = Robolectric.buildActivity(BankAccountActivity.class).setup().get();
        Backend.waitFor(() -> screen.bankNames != null);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void commitAndWaitForTheSave() {
        screen.findViewById(R.id.btn_commit).performClick();
        Backend.waitFor(() -> screen.isFinishing());
    }

    @Test
    public void savedAccountFillsTheScreenAndCommitKeepsItsOwnBank() {
        // bank 4 is at position 3 of the list
        open("{\"id\":1,\"account\":\"王建国\",\"cardnum\":\"6222020200112233445\",\"btid\":4,\"name\":\"中国银行\"}");
        assertEquals("王建国", text(R.id.edt_account));
        assertEquals("6222020200112233445", text(R.id.edt_number));
        assertEquals("中国银行", text(R.id.tv_bank));
        assertEquals(5, screen.bankNames.length);

        commitAndWaitForTheSave();
        BankAccountBean saved = Session.newInstance().bankAccount;
        assertEquals(4, saved.getBtid());
        assertEquals("中国银行", saved.getName());
    }

    @Test
    public void withNoSavedAccountThePickedBankIsSavedAndCancelKeepsIt() {
        open("null");
        assertEquals("", text(R.id.edt_number));
        ((EditText) screen.findViewById(R.id.edt_account)).setText("李敏");
        ((EditText) screen.findViewById(R.id.edt_number)).setText("6217000010002000300");

        screen.findViewById(R.id.img_spread).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker_view)).setValue(4);
        picker.findViewById(R.id.tv_dialog_done).performClick();
        assertFalse(picker.isShowing());
        assertEquals("招商银行", text(R.id.tv_bank));

        screen.findViewById(R.id.img_spread).performClick();
        assertTrue(picker.isShowing());
        ((NumberPicker) picker.findViewById(R.id.number_picker_view)).setValue(0);
        picker.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(picker.isShowing());
        assertEquals("招商银行", text(R.id.tv_bank));

        commitAndWaitForTheSave();
        BankAccountBean saved = Session.newInstance().bankAccount;
        assertEquals("李敏", saved.getAccount());
        assertEquals("6217000010002000300", saved.getCardnum());
        assertEquals(5, saved.getBtid());
        assertEquals("招商银行", saved.getName());
    }

    @Test
    public void invalidCardNumberShowsAMessageAndSavesNothing() throws Exception {
        open("null");
        ((EditText) screen.findViewById(R.id.edt_account)).setText("李敏");
        ((EditText) screen.findViewById(R.id.edt_number)).setText("6217-0000");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tips_invalid_card),
                ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        Backend.waitFor(() -> true);
        assertFalse(screen.isFinishing());
        assertNull(Session.newInstance().bankAccount);
    }
}
