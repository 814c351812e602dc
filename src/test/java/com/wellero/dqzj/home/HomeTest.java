/*
 * Tests the main screen, the question list, search, detail, and scanner screens against the test
 * backend after a login. Most tests open a screen with Robolectric and wait for asynchronous loads
 * by polling a count or a text. Taps are checked through the intents each screen starts, read back
 * with Ui.started. The scanner test feeds a generated QR picture through CameraManager before
 * CaptureActivity resumes.
 */
package com.wellero.dqzj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.Ui;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.ui.chat.ChatActivity;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;
import com.wellero.dqzj.ui.demand.DemandListActivity;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;
import com.wellero.dqzj.ui.demand.SearchDemandActivity;
import com.wellero.dqzj.ui.home.HomeFragment;
import com.wellero.dqzj.ui.main.MainActivity;
import com.wellero.dqzj.ui.me.MeFragment;
import com.wellero.dqzj.ui.message.ContactFragment;
import com.wellero.dqzj.ui.pagelist.PageListActivity;
import com.wellero.dqzj.ui.plan.PlanFragment;
import com.wellero.dqzj.util.zxing.camera.CameraManager;
import com.wellero.dqzj.util.zxing.view.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;
    private RecyclerView cards;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cards = main.findViewById(R.id.irv_home_note);
        // The home cards load asynchronously; three cards mean the home request has finished.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 3);
    }

    /**
     * Returns the first added fragment of the type, or null when that tab was never created.
     */
    private Fragment tab(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void bottomBarShowsTheChosenTabAndHidesTheOthers() {
        openHome();
        // Home comes last, so the loop ends back on the starting tab.
        int[] buttons = {R.id.rb_plan, R.id.rb_contact, R.id.rb_me, R.id.rb_home};
        Class<?>[] tabs = {PlanFragment.class, ContactFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(main, buttons[i]);
            for (Class<?> type : tabs) {
                Fragment f = tab(type);
                // The chosen tab must be visible; every other tab is either not yet created or
                // hidden.
                assertTrue(type == tabs[i] ? !f.isHidden() : f == null || f.isHidden());
            }
        }
        // the expert's page has loaded before the next test's login
        Backend.waitFor(() -> Ui.text(main, R.id.tv_me_name).length() > 0);
    }

    @Test
    public void bannersTurnAndATapOpensThePlanList() {
        openHome();
        ViewPager pager = main.findViewById(R.id.fv_home);
        // Waits for the three banner pages before time is advanced, so the turn applies to a full
        // pager.
        Backend.waitFor(() -> pager.getAdapter().getCount() == 3);
        // Four seconds of looper time turn the banner exactly once, from page 0 to page 1.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // Tapping the first banner child starts the plan list.
        pager.getChildAt(0).performClick();
        Ui.started(main, PageListActivity.class);

        // Built without the started intent; the plan list still loads its three rows from the
        // backend.
        PageListActivity plans = Robolectric.buildActivity(PageListActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.irv_row_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("精益生产提升计划", Ui.text(Ui.row(list, 0), android.R.id.text1));
    }

    @Test
    public void cardsShowTheTopQuestionsAndOpenTheirScreens() {
        openHome();
        View first = Ui.row(cards, 0);
        // Checks the title, company, label and combined label views of the first card against the
        // expected texts, pairwise.
        int[] ids = {R.id.tv_title, R.id.tv_company_name, R.id.tv_label, R.id.tv_label_twoL};
        String[] texts = {"精益生产导入", "华东精密制造有限公司", "质量管理", "质量管理·企业管理"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], Ui.text(first, ids[i]));
        }
        // only the first card is marked top
        assertEquals(View.GONE, first.findViewById(R.id.tv_line_two).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(cards, 1).findViewById(R.id.tv_line_two).getVisibility());

        first.performClick();
        Intent detail = Ui.started(main, DemandDetailActivity.class);
        // The card opens the detail of question 25 with type 0.
        assertEquals(25, detail.getIntExtra("id", 0));
        assertEquals(0, detail.getIntExtra("type", -1));
        Ui.click(main, R.id.tv_more);
        Ui.started(main, DemandListActivity.class);
        // The first ImageButton in the toolbar is the scan button, which starts CaptureActivity.
        Ui.click(Ui.find(main.findViewById(R.id.toolbar), ImageButton.class));
        Ui.started(main, CaptureActivity.class);
    }

    @Test
    public void scannerShowsTheTextOfTheCodeInThePicture() throws Exception {
        // A 200 by 200 QR matrix for the text that the scanner must read back.
        BitMatrix code = new QRCodeWriter().encode("dqzj:demand/25", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Index i maps to column i % 200 and row i / 200, which is the row-major order
            // createBitmap expects. Set modules are opaque black and the rest opaque white.
            pixels[i] = code.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // The picture must be set before the screen is built, because onResume takes it.
        CameraManager.setPicture(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888));
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Cleared again so that later scanner screens get no frame.
        CameraManager.setPicture(null);
        assertEquals("dqzj:demand/25", Ui.text(scanner, R.id.tv_capture_result));
    }

    /**
     * The dmid of each row, in list order.
     */
    private static List<Integer> ids(List<QuesBean> rows) {
        return rows.stream().map(QuesBean::getDmid).collect(Collectors.toList());
    }

    @Test
    public void listShowsTheTopThreeThenTheRestPageByPage() {
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.irv_demand);
        // The first load gives nine rows: the three top questions, then six others.
        Backend.waitFor(() -> list.mDatas.size() == 9);
        // Top questions come first (25, 22, 19), followed by the rest in descending id.
        assertEquals(Arrays.asList(25, 22, 19, 24, 23, 21, 20, 18, 17), ids(list.mDatas));
        // Row 0 shows the top marker. Row 3, the first non-top row, shows the all-questions
        // heading and row 4 does not.
        assertEquals(View.VISIBLE, Ui.row(rows, 0).findViewById(R.id.ly_top).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(rows, 3).findViewById(R.id.ly_all_top).getVisibility());
        assertEquals(View.GONE, Ui.row(rows, 4).findViewById(R.id.ly_all_top).getVisibility());

        // Scrolling to the last loaded row loads the next page: 9 becomes 19, then 19 becomes 24.
        rows.scrollToPosition(8);
        Backend.waitFor(() -> list.mDatas.size() == 19);
        rows.scrollToPosition(18);
        Backend.waitFor(() -> list.mDatas.size() == 24);
        // the last page: scrolling to its end loads nothing more
        rows.scrollToPosition(23);
        // Waits until no request is running, so the unchanged count of 24 is final.
        Backend.settle();
        assertEquals(24, list.mDatas.size());

        Ui.row(rows, 1).performClick();
        // Row 1 opens question 22.
        assertEquals(22, Ui.started(list, DemandDetailActivity.class).getIntExtra("id", 0));
        Ui.click(list, R.id.ly_search);
        // Search from this list opens with type 0.
        assertEquals(0, Ui.started(list, SearchDemandActivity.class).getIntExtra("type", -1));
        // a refresh loads page 1 again; one that finds no top questions (the stand-in always has
        // some) clears the list
        list.getmRecyclerView().setRefreshing(true);
        Backend.waitFor(() -> list.mDatas.size() == 9);
        // Handing returnTop an empty list empties mDatas.
        list.returnTop(new ArrayList<>());
        assertEquals(0, list.mDatas.size());
    }

    @Test
    public void eachSearchReplacesTheResultsOfTheLastOne() {
        SearchDemandActivity search = Robolectric.buildActivity(SearchDemandActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.irv_demand);
        // Empty text searches everything; the first page holds 10 results and scrolling to row 9
        // brings 20.
        Ui.type(search, R.id.edt_search, "");
        Backend.waitFor(() -> search.mDatas.size() == 10);
        rows.scrollToPosition(9);
        Backend.waitFor(() -> search.mDatas.size() == 20);
        // each card's status word and colour follow its status: the rows of status 2, 1, 3 and 4
        int[] positions = {7, 0, 6, 10};
        String[] words = {"已解决", "未解决", "禁用", "已关闭"};
        // Opaque ARGB colours: green for status 2, orange for status 1, grey for statuses 3 and 4.
        int[] colours = {0xFF4CAF50, 0xFFFF9800, 0xFF9E9E9E, 0xFF9E9E9E};
        for (int i = 0; i < words.length; i++) {
            TextView status = Ui.row(rows, positions[i]).findViewById(R.id.tv_status);
            assertEquals(words[i], status.getText().toString());
            // The status view's background is a GradientDrawable whose colour follows the status.
            assertEquals(colours[i], ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        }
        Ui.type(search, R.id.edt_search, "注塑");
        // The new text replaces the earlier results rather than adding to them, leaving only
        // question 1.
        Backend.waitFor(() -> search.mDatas.size() == 1);
        assertEquals(1, search.mDatas.get(0).getDmid());
        Ui.row(rows, 0).performClick();
        assertEquals(0, Ui.started(search, DemandDetailActivity.class).getIntExtra("type", -1));
        Ui.click(search, R.id.btn_search_cancel);
        // Cancel finishes the search screen.
        assertTrue(search.isFinishing());

        // Type 1 searches the user's own questions; the same kind of query then matches only
        // question 23.
        Intent intent = new Intent().putExtra("type", 1);
        SearchDemandActivity mine = Robolectric.buildActivity(SearchDemandActivity.class, intent).setup().get();
        Ui.type(mine, R.id.edt_search, "产品");
        Backend.waitFor(() -> mine.mDatas.size() == 1);
        assertEquals(23, mine.mDatas.get(0).getDmid());
    }

    private static DemandDetailActivity open(int dmid, int type) {
        // The detail screen reads the question id from "id" and the view mode from "type".
        Intent intent = new Intent().putExtra("id", dmid).putExtra("type", type);
        return Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
    }

    private static int count(DemandDetailActivity detail, int list) {
        return ((RecyclerView) detail.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void type0ShowsTheDemandAndItsCommentsAndTakesAComment() {
        DemandDetailActivity detail = open(25, 0);
        // Type 0 loads two comments for question 25.
        Backend.waitFor(() -> count(detail, R.id.irv_detail_comment) == 2);
        assertEquals("精益生产导入", Ui.text(detail, R.id.tv_title));
        // The evaluation tab hides the comment list; the comment tab shows it again.
        Ui.click(detail, R.id.ly_evaluation);
        assertEquals(View.GONE, detail.findViewById(R.id.irv_detail_comment).getVisibility());
        Ui.click(detail, R.id.ly_comment);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irv_detail_comment).getVisibility());

        // the input and the button stay within the window at the starting size
        for (int id : new int[]{R.id.ly_comment_input, R.id.btn_tochat}) {
            int[] at = new int[2];
            detail.findViewById(id).getLocationInWindow(at);
            // Passes when the view's bottom edge is no lower than the window's height.
            assertTrue(at[1] + detail.findViewById(id).getHeight() <= detail.getWindow().getDecorView().getHeight());
        }

        // each new comment shows first after the reload, also once a full page of ten is there
        for (int n = 3; n <= 11; n++) {
            String text = "意见" + n;
            // Tapping the input opens a dialog; its first EditText takes the text and the confirm
            // button is found by its label.
            Ui.click(detail, R.id.ly_comment_input);
            Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
            Ui.click(Ui.dialogButton(detail.getString(R.string.btn_confirm)));
            // Waits until the reloaded list's first row shows the new comment.
            Backend.waitFor(() -> text.equals(Ui.text(Ui.row(detail.findViewById(R.id.irv_detail_comment), 0),
                    R.id.tv_comment_content)));
        }
        // Adding comments 3 to 11 makes eleven, but the reload shows one page, so the list holds
        // ten.
        assertEquals(10, count(detail, R.id.irv_detail_comment));
    }

    @Test
    public void otherTypesShowTheEvaluationsAndDeleteOnesOwn() {
        DemandDetailActivity detail = open(25, 1);
        // Type 1 shows the evaluation list, which loads two entries for question 25.
        Backend.waitFor(() -> count(detail, R.id.irv_detail) == 2);
        RecyclerView evaluations = detail.findViewById(R.id.irv_detail);
        assertEquals(View.VISIBLE, evaluations.getVisibility());
        // only one's own evaluation offers delete
        assertEquals(View.GONE, Ui.row(evaluations, 0).findViewById(R.id.tv_comment_delete).getVisibility());
        // Deleting the second row's evaluation reloads the list down to one, and the remaining row
        // is the first evaluation's author.
        Ui.row(evaluations, 1).findViewById(R.id.tv_comment_delete).performClick();
        Backend.waitFor(() -> count(detail, R.id.irv_detail) == 1);
        assertEquals("李敏", Ui.text(Ui.row(evaluations, 0), R.id.tv_comment_name));
    }

    @Test
    public void foldToAllAndChatListsTheDemandInMyAnswers() {
        DemandDetailActivity detail = open(1, 0);
        // Waits for the title, which marks the question as loaded.
        Backend.waitFor(() -> !Ui.text(detail, R.id.tv_title).isEmpty());
        // Each fold tap toggles the content between GONE and VISIBLE.
        Ui.click(detail, R.id.ly_fold);
        assertEquals(View.GONE, detail.findViewById(R.id.fl_content).getVisibility());
        Ui.click(detail, R.id.ly_fold);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_content).getVisibility());
        Ui.click(detail, R.id.tv_toall);
        // The "to all" tap lifts the content's line limit to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((TextView) detail.findViewById(R.id.tv_detail_content)).getMaxLines());

        Ui.click(detail, R.id.btn_tochat);
        // The chat starts asynchronously, so this waits for the intent. The chat opens on the
        // question's dept_1 account.
        assertEquals("dept_1", Ui.waitStarted(detail, ChatActivity.class).getStringExtra("imAccount"));
        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        Backend.waitFor(() -> mine.mDatas.size() == 4);
        // The chat added question 1 to the user's answers, which list four questions in descending
        // id.
        assertEquals(Arrays.asList(25, 23, 21, 1), ids(mine.mDatas));
        Ui.row(mine.findViewById(R.id.irv_my_answer), 0).performClick();
        // From the user's answers, both the detail and the search open with type 1.
        assertEquals(1, Ui.started(mine, DemandDetailActivity.class).getIntExtra("type", -1));
        Ui.click(mine, R.id.ly_search);
        assertEquals(1, Ui.started(mine, SearchDemandActivity.class).getIntExtra("type", -1));
    }
}
