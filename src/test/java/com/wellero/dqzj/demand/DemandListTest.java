package com.wellero.dqzj.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;
import com.wellero.dqzj.ui.demand.DemandListActivity;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;
import com.wellero.dqzj.ui.demand.SearchDemandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemandListTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    private static List<Integer> ids(List<QuesBean> rows) {
        List<Integer> ids = new ArrayList<>();
        for (QuesBean q : rows) {
            ids.add(q.getDmid());
        }
        return ids;
    }

    @Test
    public void listShowsTheTopThreeThenTheRestPageByPage() throws Exception {
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.irv_demand);
        Backend.waitFor(() -> list.mDatas.size() == 9);
        assertEquals(Arrays.asList(25, 22, 19, 24, 23, 21, 20, 18, 17), ids(list.mDatas));
        assertTrue(list.mDatas.get(0).isTop());
        assertTrue(list.mDatas.get(3).isSecondTop());
        assertEquals(View.VISIBLE, Rows.row(rows, 0).findViewById(R.id.ly_top).getVisibility());
        assertEquals(View.VISIBLE, Rows.row(rows, 3).findViewById(R.id.ly_all_top).getVisibility());
        assertEquals(View.GONE, Rows.row(rows, 4).findViewById(R.id.ly_all_top).getVisibility());

        rows.scrollToPosition(8);
        Backend.waitFor(() -> list.mDatas.size() == 19);
        rows.scrollToPosition(18);
        Backend.waitFor(() -> list.mDatas.size() == 24);
        assertFalse(list.mDatas.get(10).isSecondTop());
        // the last page: scrolling to its end loads nothing more
        rows.scrollToPosition(23);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, list.mDatas.size());
    }

    @Test
    public void searchRowAndRowsOpenTheirScreens() {
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class).setup().get();
        Backend.waitFor(() -> list.mDatas.size() == 9);
        Rows.row(list.findViewById(R.id.irv_demand), 1).performClick();
        assertEquals(22, Rows.started(list, DemandDetailActivity.class).getIntExtra("id", 0));
        Rows.click(list.findViewById(R.id.ly_search));
        assertEquals(0, Rows.started(list, SearchDemandActivity.class).getIntExtra("type", -1));
        // a refresh that finds no top questions clears the list
        list.returnTop(new ArrayList<>());
        assertEquals(0, list.mDatas.size());
    }

    @Test
    public void myAnswersListMyQuestionsAndOpenThemWithType1() {
        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        Backend.waitFor(() -> mine.mDatas.size() == 3);
        assertEquals(Arrays.asList(25, 23, 21), ids(mine.mDatas));
        Rows.row(mine.findViewById(R.id.irv_my_answer), 0).performClick();
        assertEquals(1, Rows.started(mine, DemandDetailActivity.class).getIntExtra("type", -1));
        Rows.click(mine.findViewById(R.id.ly_search));
        assertEquals(1, Rows.started(mine, SearchDemandActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void eachSearchReplacesTheResultsOfTheLastOne() {
        SearchDemandActivity search = Robolectric.buildActivity(SearchDemandActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.irv_demand);
        EditText text = search.findViewById(R.id.edt_search);
        text.setText("");
        Backend.waitFor(() -> search.mDatas.size() == 10);
        rows.scrollToPosition(9);
        Backend.waitFor(() -> search.mDatas.size() == 20);
        text.setText("注塑");
        Backend.waitFor(() -> search.mDatas.size() == 1);
        assertEquals(1, search.mDatas.get(0).getDmid());
        Rows.row(rows, 0).performClick();
        assertEquals(0, Rows.started(search, DemandDetailActivity.class).getIntExtra("type", -1));
        Rows.click(search.findViewById(R.id.btn_search_cancel));
        assertTrue(search.isFinishing());

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), SearchDemandActivity.class).putExtra("type", 1);
        SearchDemandActivity searchMine = Robolectric.buildActivity(SearchDemandActivity.class, mine).setup().get();
        ((EditText) searchMine.findViewById(R.id.edt_search)).setText("产品");
        Backend.waitFor(() -> searchMine.mDatas.size() == 1);
        assertEquals(23, searchMine.mDatas.get(0).getDmid());
    }
}
