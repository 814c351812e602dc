package com.wellero.dqzj.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.jiang.common.imgsel.ImgSelActivity;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.RecordBean;
import com.wellero.dqzj.ui.me.EditPictureActivity;
import com.wellero.dqzj.ui.me.ExpertMediaActivity;
import com.wellero.dqzj.ui.me.SetCommonTxtActivity;
import com.wellero.dqzj.ui.me.SetEnterpriseActivity;
import com.wellero.dqzj.ui.me.SetPicNameActcvity;
import com.wellero.dqzj.ui.me.UserResumeActivity;
import com.wellero.dqzj.ui.widget.PreviewPicture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The resume screen and the screens it opens, against the stand-in's seeded record. */
@RunWith(RobolectricTestRunner.class)
public class UserResumeTest {

    private ActivityController<UserResumeActivity> resume;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    private UserResumeActivity open() {
        resume = Robolectric.buildActivity(UserResumeActivity.class).setup();
        Backend.waitFor(() -> text(resume.get(), R.id.tv_resume_companynum).equals("12家"));
        return resume.get();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bound grid cell of the activity's photo list. */
    private static View cell(Activity act, int listId, int position) {
        RecyclerView.Adapter adapter = ((RecyclerView) act.findViewById(listId)).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) act.findViewById(listId), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int count(Activity act, int listId) {
        return ((RecyclerView) act.findViewById(listId)).getAdapter().getItemCount();
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Saves a new name through editName's dialog and waits until it shows. */
    private static void rename(Activity act, String name) {
        click(act, R.id.ly_editpic_name);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> text(act, R.id.tv_setpic_name).equals(name));
    }

    @Test
    public void showsTheRecordAfterTheProgressDialog() {
        UserResumeActivity act = open();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        assertEquals("340人", text(act, R.id.tv_resume_num));
        assertEquals("制造业", text(act, R.id.tv_resume_industry));
        assertEquals("企业管理咨询", text(act, R.id.tv_resume_field));
        assertEquals("生产管理诊断与精益改善", text(act, R.id.tv_resume_service));
        assertEquals("高级经济师，曾任多家制造企业总经理。", text(act, R.id.tv_resume_qualifications));
        RecyclerView grid = act.findViewById(R.id.rv_picture);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, count(act, R.id.rv_picture));
        assertEquals("获奖证书", ((TextView) cell(act, R.id.rv_picture, 0).findViewById(R.id.tv_picture_name)).getText());
        assertEquals(View.VISIBLE, act.findViewById(R.id.fl_video).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.tv_msg).getVisibility());
    }

    @Test
    public void keepsTenPhotosAndWithoutPhotosOrVideoShowsZerosAndTheMessage() {
        UserResumeActivity act = open();
        StringBuilder photos = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            photos.append(i > 1 ? "," : "").append("{\"reaiid\":").append(i).append(",\"name\":\"p").append(i).append("\"}");
        }
        act.setData(new Gson().fromJson("{\"photolist\":" + photos + "]}", RecordBean.class));
        assertEquals(10, count(act, R.id.rv_picture));

        act.setData(new Gson().fromJson("{\"vvid\":0}", RecordBean.class));
        assertEquals("0家", text(act, R.id.tv_resume_companynum));
        assertEquals("0人", text(act, R.id.tv_resume_num));
        assertEquals(0, count(act, R.id.rv_picture));
        assertEquals(View.GONE, act.findViewById(R.id.fl_video).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_msg).getVisibility());
        click(act, R.id.fl_video);
        assertEquals(act.getString(R.string.key_hint_cantplayvideo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void textButtonsOpenTheEditorWithTheirCodeAndASavedTextShowsOnReturn() {
        UserResumeActivity act = open();
        int[] buttons = {R.id.img_resume_setqualifica, R.id.img_set_industry, R.id.img_resume_setfield,
                R.id.img_resume_setservice};
        int[] texts = {R.id.tv_resume_qualifications, R.id.tv_resume_industry, R.id.tv_resume_field,
                R.id.tv_resume_service};
        String[] titles = act.getResources().getStringArray(R.array.titles_common_txt);
        SetCommonTxtActivity edit = null;
        for (int i = 0; i < 4; i++) {
            click(act, buttons[i]);
            edit = launch(SetCommonTxtActivity.class, shadowOf(act).getNextStartedActivity());
            assertEquals(titles[i], ((android.support.v7.widget.Toolbar) edit.findViewById(R.id.toolbar)).getTitle());
            assertEquals(text(act, texts[i]), text(edit, R.id.edt_common_txt));
        }
        ((EditText) edit.findViewById(R.id.edt_common_txt)).setText("售后服务体系建设");
        click(edit, R.id.btn_common_save);
        SetCommonTxtActivity saving = edit;
        Backend.waitFor(saving::isFinishing);
        resume.pause().resume();
        Backend.waitFor(() -> text(act, R.id.tv_resume_service).equals("售后服务体系建设"));
        assertEquals("制造业", text(act, R.id.tv_resume_industry));
    }

    @Test
    public void countRowsOpenTheCountEditorAndASavedCountShowsOnReturn() {
        UserResumeActivity act = open();
        click(act, R.id.ly_resume_person);
        assertEquals("340", text(launch(SetEnterpriseActivity.class, shadowOf(act).getNextStartedActivity()), R.id.edt_common_txt));
        click(act, R.id.ly_resume_company);
        SetEnterpriseActivity edit = launch(SetEnterpriseActivity.class, shadowOf(act).getNextStartedActivity());
        assertEquals("12", text(edit, R.id.edt_common_txt));
        ((EditText) edit.findViewById(R.id.edt_common_txt)).setText("15");
        click(edit, R.id.btn_common_save);
        Backend.waitFor(edit::isFinishing);
        resume.pause().resume();
        Backend.waitFor(() -> text(act, R.id.tv_resume_companynum).equals("15家"));
        assertEquals("340人", text(act, R.id.tv_resume_num));
    }

    @Test
    public void pickedPhotosAreUploadedAndShown() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : new String[]{"会议.png", "讲座.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
        }
        UserResumeActivity act = open();
        click(act, R.id.btn_resume_addpic);
        IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        ImgSelActivity select = launch(ImgSelActivity.class, picker.intent);
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("确定(0/8)", ((Button) root.getChildAt(0)).getText());
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 0);
        root.getChildAt(0).performClick();
        shadowOf(act).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Backend.waitFor(() -> count(act, R.id.rv_picture) == 4);
        assertEquals("讲座", ((TextView) cell(act, R.id.rv_picture, 2).findViewById(R.id.tv_picture_name)).getText());
    }

    @Test
    public void aCancelledPickerUploadsNothing() {
        UserResumeActivity act = open();
        click(act, R.id.btn_resume_addpic);
        IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count(act, R.id.rv_picture));
    }

    @Test
    public void aPhotoTapPreviewsItAndEditNameRenamesIt() {
        UserResumeActivity act = open();
        cell(act, R.id.rv_picture, 1).performClick();
        PreviewPicture preview = launch(PreviewPicture.class, shadowOf(act).getNextStartedActivity());
        assertEquals("培训现场", text(preview, R.id.tv_setpic_name));
        rename(preview, "培训现场二");
    }

    @Test
    public void editPhotosDeletesAPhotoAndRenamesAnother() {
        UserResumeActivity act = open();
        click(act, R.id.img_edit_picture);
        EditPictureActivity edit = launch(EditPictureActivity.class, shadowOf(act).getNextStartedActivity());
        Backend.waitFor(() -> count(edit, R.id.rv_edit_picture) == 2);
        cell(edit, R.id.rv_edit_picture, 0).findViewById(R.id.img_picture_del).performClick();
        Backend.waitFor(() -> count(edit, R.id.rv_edit_picture) == 1);
        View left = cell(edit, R.id.rv_edit_picture, 0);
        assertEquals("培训现场", ((TextView) left.findViewById(R.id.tv_picture_name)).getText());
        left.performClick();
        SetPicNameActcvity setName = launch(SetPicNameActcvity.class, shadowOf(edit).getNextStartedActivity());
        assertEquals("培训现场", text(setName, R.id.tv_setpic_name));
        rename(setName, "现场照片");
    }

    @Test
    public void theVideoPlaysAndEditVideoShowsANoticeThatItsButtonCloses() {
        UserResumeActivity act = open();
        click(act, R.id.fl_video);
        ExpertMediaActivity media = launch(ExpertMediaActivity.class, shadowOf(act).getNextStartedActivity());
        String url = shadowOf((VideoView) media.findViewById(R.id.vv_media)).getVideoURIString();
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/files/intro.mp4"));

        click(act, R.id.img_edit_video);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_know).performClick();
        assertFalse(notice.isShowing());
    }
}
