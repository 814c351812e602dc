/*
 * Tests the resume screen and the editor, picker, preview and media screens it starts. setUp logs
 * in, opens UserResumeActivity through a controller kept in resume, and waits until the record's
 * company count shows. The helpers save and rename through other screens and then wait for the new
 * text to appear. Some tests pass a hand-built RecordBean to setData to check the photo limit and
 * a record with missing fields.
 */
package com.wellero.dqzj.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.jiang.common.imgsel.ImgSelActivity;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
import com.wellero.dqzj.entity.bean.RecordBean;
import com.wellero.dqzj.ui.me.EditPictureActivity;
import com.wellero.dqzj.ui.me.ExpertMediaActivity;
import com.wellero.dqzj.ui.me.SetCommonTxtActivity;
import com.wellero.dqzj.ui.me.SetEnterpriseActivity;
import com.wellero.dqzj.ui.me.SetPicNameActcvity;
import com.wellero.dqzj.ui.me.UserResumeActivity;
import com.wellero.dqzj.ui.widget.PreviewPicture;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The resume screen and the screens it opens, against the stand-in's seeded record. */
@RunWith(RobolectricTestRunner.class)
public class UserResumeTest {

    /**
     * The controller is kept so that tests can call pause().resume(), which makes the screen load
     * the record again.
     */
    private ActivityController<UserResumeActivity> resume;
    private UserResumeActivity act;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        resume = Robolectric.buildActivity(UserResumeActivity.class).setup();
        act = resume.get();
        grid = act.findViewById(R.id.rv_picture);
        // The company count text appears only once the record has arrived.
        Backend.waitFor(() -> Ui.text(act, R.id.tv_resume_companynum).equals("12家"));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String name(RecyclerView list, int position) {
        return Ui.text(Ui.row(list, position), R.id.tv_picture_name);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The started intent must exist, and the next screen is built from that exact intent.
        return Ui.open(screen, Ui.started(from, screen));
    }

    /** Saves the editor's text and waits until the resume screen shows it on return. */
    private void save(Activity edit, String text, int shownId, String shown) {
        Ui.type(edit, R.id.edt_common_txt, text);
        Ui.click(edit, R.id.btn_common_save);
        Backend.waitFor(edit::isFinishing);
        // Pausing and resuming makes the screen reload the record, and this reload is how the
        // saved text reaches the screen.
        resume.pause().resume();
        Backend.waitFor(() -> Ui.text(act, shownId).equals(shown));
    }

    /** Saves a new name through editName's dialog and waits until it shows. */
    private static void rename(Activity a, String name) {
        Ui.click(a, R.id.ly_editpic_name);
        // The rename dialog's only EditText receives the new name.
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        // The confirm button is found by its label.
        Ui.click(Ui.dialogButton(a.getString(R.string.btn_confirm)));
        Backend.waitFor(() -> Ui.text(a, R.id.tv_setpic_name).equals(name));
    }

    @Test
    public void showsTheRecordWithTenPhotosAtMostAndWhatIsMissing() {
        // every resume shows the progress dialog until the record is there
        resume.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("制造业", Ui.text(act, R.id.tv_resume_industry));
        assertEquals("高级经济师，曾任多家制造企业总经理。", Ui.text(act, R.id.tv_resume_qualifications));
        assertEquals(2, count(grid));
        assertEquals("获奖证书", name(grid, 0));
        // ten photos at most; no photo list, counts or play URL, and a zero vvid
        String photos = String.join(",", Collections.nCopies(12, "{}"));
        // Twelve empty photos are passed in, but the grid shows only 10.
        act.setData(new Gson().fromJson("{\"photolist\":[" + photos + "]}", RecordBean.class));
        assertEquals(10, count(grid));
        // This record has only a vvid, so the count shows "0家", the grid is empty and the video
        // frame is hidden.
        act.setData(new Gson().fromJson("{\"vvid\":0}", RecordBean.class));
        assertEquals("0家", Ui.text(act, R.id.tv_resume_companynum));
        assertEquals(0, count(grid));
        // with no photo left the picker offers all ten again
        Ui.click(act, R.id.btn_resume_addpic);
        ImgSelActivity select = Ui.open(ImgSelActivity.class, shadowOf(act).getNextStartedActivityForResult().intent);
        // The label reads 0 selected out of a maximum of 10, because no photo remains.
        assertEquals("确定(0/10)", Ui.find(select.getWindow().getDecorView(), Button.class).getText());
        assertEquals(View.GONE, act.findViewById(R.id.fl_video).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_msg).getVisibility());
        Ui.click(act, R.id.fl_video);
        assertEquals(act.getString(R.string.key_hint_cantplayvideo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsBeforeTheRecordArrivesOpenNothing() {
        // a reset stand-in forgets the session, so the record never arrives
        Backend.server().reset();
        // A null intent opens a second resume screen whose record never loads.
        UserResumeActivity fresh = Ui.open(UserResumeActivity.class, null);
        Backend.settle();
        for (int id : new int[]{R.id.img_resume_setqualifica, R.id.img_set_industry, R.id.img_resume_setfield,
                R.id.img_resume_setservice, R.id.ly_resume_company, R.id.ly_resume_person, R.id.fl_video}) {
            Ui.click(fresh, id);
        }
        // None of the seven taps started a screen.
        assertNull(shadowOf(fresh).getNextStartedActivity());
        assertEquals(act.getString(R.string.key_hint_cantplayvideo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorsOpenWithTheirCodeAndASavedValueShowsOnReturn() {
        int[] buttons = {R.id.img_resume_setqualifica, R.id.img_set_industry, R.id.img_resume_setfield,
                R.id.img_resume_setservice};
        Intent intent = null;
        // Button i opens the text editor with type i, from 0 for qualifications to 3 for service.
        for (int i = 0; i < 4; i++) {
            Ui.click(act, buttons[i]);
            intent = Ui.started(act, SetCommonTxtActivity.class);
            assertEquals(i, intent.getIntExtra("type", -1));
        }
        // The last intent, type 3, is the service editor.
        SetCommonTxtActivity text = Ui.open(SetCommonTxtActivity.class, intent);
        // The editor opens filled with the text the resume currently shows.
        assertEquals(Ui.text(act, R.id.tv_resume_service), Ui.text(text, R.id.edt_common_txt));
        save(text, "售后服务体系建设", R.id.tv_resume_service, "售后服务体系建设");
        Ui.click(act, R.id.ly_resume_person);
        assertEquals(1, Ui.started(act, SetEnterpriseActivity.class).getIntExtra("type", -1));
        Ui.click(act, R.id.ly_resume_company);
        SetEnterpriseActivity count = next(act, SetEnterpriseActivity.class);
        // The count editor opens with the bare number, without the suffix the resume adds.
        assertEquals("12", Ui.text(count, R.id.edt_common_txt));
        save(count, "15", R.id.tv_resume_companynum, "15家");
        // The service saved earlier survives the second reload.
        assertEquals("售后服务体系建设", Ui.text(act, R.id.tv_resume_service));
    }

    @Test
    public void pickedPhotosAreUploadedAndACancelledPickerUploadsNothing() throws IOException {
        Ui.click(act, R.id.btn_resume_addpic);
        IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        // A cancelled picker returns no data, so the grid keeps its two photos.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        Backend.settle();
        assertEquals(2, count(grid));

        // An empty png in the public pictures folder gives the picker one image to select.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        new File(dir, "会议.png").createNewFile();
        ImgSelActivity select = Ui.open(ImgSelActivity.class, picker.intent);
        Ui.find(select.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        Button done = Ui.find(select.getWindow().getDecorView(), Button.class);
        // 1 selected out of 8, because the record already holds 2 of the 10 allowed photos.
        assertEquals("确定(1/8)", done.getText());
        done.performClick();
        // The picker's result is handed back to the resume screen as its activity result.
        shadowOf(act).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Backend.waitFor(() -> count(grid) == 3);
        // The new photo is named after the file, without its extension.
        assertEquals("会议", name(grid, 2));
    }

    @Test
    public void aPhotoTapPreviewsItAndEditNameRenamesIt() {
        Ui.click(Ui.row(grid, 1));
        PreviewPicture preview = next(act, PreviewPicture.class);
        assertEquals("培训现场", Ui.text(preview, R.id.tv_setpic_name));
        rename(preview, "培训现场二");
    }

    @Test
    public void editPhotosDeletesAPhotoAndRenamesAnother() {
        Ui.click(act, R.id.img_edit_picture);
        EditPictureActivity edit = next(act, EditPictureActivity.class);
        RecyclerView list = edit.findViewById(R.id.irv_row_list);
        Backend.waitFor(() -> count(list) == 2);
        // Deleting row 0 leaves only the second photo.
        Ui.click(Ui.row(list, 0).findViewById(R.id.img_picture_del));
        Backend.waitFor(() -> count(list) == 1);
        assertEquals("培训现场", name(list, 0));
        Ui.click(Ui.row(list, 0));
        SetPicNameActcvity setName = next(edit, SetPicNameActcvity.class);
        assertEquals("培训现场", Ui.text(setName, R.id.tv_setpic_name));
        rename(setName, "现场照片");
    }

    @Test
    public void theVideoPlaysAndEditVideoShowsANoticeThatItsButtonCloses() {
        Ui.click(act, R.id.fl_video);
        ExpertMediaActivity media = next(act, ExpertMediaActivity.class);
        VideoView video = media.findViewById(R.id.vv_media);
        // The video is played from the record's URL, which ends in /files/intro.mp4.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/intro.mp4"));
        Ui.click(act, R.id.img_edit_video);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        Ui.click(notice.findViewById(R.id.btn_know));
        assertFalse(notice.isShowing());
    }
}
