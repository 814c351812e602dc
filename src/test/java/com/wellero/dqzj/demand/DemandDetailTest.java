package com.wellero.dqzj.demand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.ui.chat.ChatActivity;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DemandDetailTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    private static DemandDetailActivity open(int dmid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class)
                .putExtra("id", dmid).putExtra("type", type).putExtra("content", "<p>内容</p>");
        return Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
    }

    private static int count(DemandDetailActivity detail, int list) {
        return ((RecyclerView) detail.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void type0ShowsTheDemandAndItsCommentsAndTakesAComment() {
        DemandDetailActivity detail = open(25, 0);
        Backend.waitFor(() -> count(detail, R.id.irv_detail_comment) == 2);
        View page = detail.getWindow().getDecorView();
        assertEquals("精益生产导入", Rows.text(page, R.id.tv_title));
        assertEquals("未解决", Rows.text(page, R.id.tv_status));
        assertEquals("质量管理·企业管理", Rows.text(page, R.id.tv_label_twoL));
        assertEquals(View.GONE, detail.findViewById(R.id.irv_detail).getVisibility());
        Rows.click(detail.findViewById(R.id.ly_evaluation));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irv_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.irv_detail_comment).getVisibility());
        detail.showComment();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irv_detail_comment).getVisibility());

        Rows.click(detail.findViewById(R.id.ly_comment_input));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Rows.find(dialog.getWindow().getDecorView(), EditText.class).setText("先做试点");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> count(detail, R.id.irv_detail_comment) == 3);
        RecyclerView comments = detail.findViewById(R.id.irv_detail_comment);
        assertEquals("先做试点", Rows.text(Rows.row(comments, 2), R.id.tv_comment_content));
    }

    @Test
    public void otherTypesShowTheEvaluationsAndDeleteOnesOwn() {
        DemandDetailActivity detail = open(25, 1);
        Backend.waitFor(() -> count(detail, R.id.irv_detail) == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irv_detail).getVisibility());
        RecyclerView evaluations = detail.findViewById(R.id.irv_detail);
        // only one's own evaluation offers delete
        assertEquals(View.GONE, Rows.row(evaluations, 1).findViewById(R.id.tv_comment_delete).getVisibility());
        Rows.row(evaluations, 0).findViewById(R.id.tv_comment_delete).performClick();
        Backend.waitFor(() -> count(detail, R.id.irv_detail) == 1);
        assertEquals("李敏", Rows.text(Rows.row(evaluations, 0), R.id.tv_comment_name));
    }

    @Test
    public void foldToAllAndChat() {
        DemandDetailActivity detail = open(1, 0);
        Backend.waitFor(() -> !Rows.text(detail.getWindow().getDecorView(), R.id.tv_title).isEmpty());
        Rows.click(detail.findViewById(R.id.ly_fold));
        assertEquals(View.GONE, detail.findViewById(R.id.fl_content).getVisibility());
        detail.fold();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_content).getVisibility());
        Rows.click(detail.findViewById(R.id.tv_toall));
        assertEquals(Integer.MAX_VALUE, ((TextView) detail.findViewById(R.id.tv_detail_content)).getMaxLines());

        Rows.click(detail.findViewById(R.id.btn_tochat));
        Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("dept_1", Rows.started(detail, ChatActivity.class).getStringExtra("imAccount"));
        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        Backend.waitFor(() -> mine.mDatas.size() == 4);
        assertEquals(1, mine.mDatas.get(3).getDmid());
    }
}
