package com.wellero.dqzj.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.R;
import com.wellero.dqzj.demand.Rows;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.helper.recyclerview.IViewHolder;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;
import com.wellero.dqzj.ui.demand.DemandListActivity;
import com.wellero.dqzj.ui.demand.adapter.DemandAdapter;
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

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;
    private View home;
    private RecyclerView cards;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = tab(HomeFragment.class).getView();
        cards = home.findViewById(R.id.irv_home_note);
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 3);
    }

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
        Class<?>[] tabs = {PlanFragment.class, ContactFragment.class, MeFragment.class, HomeFragment.class};
        int[] buttons = {R.id.rb_plan, R.id.rb_contact, R.id.rb_me, R.id.rb_home};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(getMainLooper()).idle();
            for (Class<?> type : tabs) {
                Fragment f = tab(type);
                assertTrue(type == tabs[i] ? !f.isHidden() : f == null || f.isHidden());
            }
        }
    }

    @Test
    public void bannersTurnAndATapOpensThePlanList() {
        ViewPager pager = Rows.find(home.findViewById(R.id.fv_home), ViewPager.class);
        Backend.waitFor(() -> pager.getAdapter().getCount() == 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.getChildAt(0).performClick();
        Rows.started(main, PageListActivity.class);

        PageListActivity plans = Robolectric.buildActivity(PageListActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.irv_page_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("精益生产提升计划", Rows.text(Rows.row(list, 0), R.id.tv_plan_title));
    }

    @Test
    public void cardsShowTheTopQuestionsAndOpenTheirScreens() {
        View first = Rows.row(cards, 0);
        int[] ids = {R.id.tv_title, R.id.tv_company_name, R.id.tv_name, R.id.tv_time, R.id.tv_label, R.id.tv_label_twoL, R.id.tv_status};
        String[] texts = {"精益生产导入", "华东精密制造有限公司", "张伟", "2026-11-25 10:24", "质量管理", "质量管理·企业管理", "未解决"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], Rows.text(first, ids[i]));
        }
        assertEquals(View.GONE, first.findViewById(R.id.tv_line_two).getVisibility());
        assertEquals(View.VISIBLE, Rows.row(cards, 1).findViewById(R.id.tv_line_two).getVisibility());

        first.performClick();
        assertEquals(25, Rows.started(main, DemandDetailActivity.class).getIntExtra("id", 0));
        Rows.click(home.findViewById(R.id.tv_more));
        Rows.started(main, DemandListActivity.class);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Rows.started(main, CaptureActivity.class);
    }

    @Test
    public void statusWordAndColourFollowTheStatus() {
        List<QuesBean> beans = new Gson().fromJson("[{status:2,labels:[]},{status:1,labels:[]},"
                + "{status:3,labels:[]},{status:4,labels:[]}]", new TypeToken<List<QuesBean>>() {
                }.getType());
        String[] words = {"已解决", "未解决", "禁用", "已关闭"};
        int[] colours = {0xFF4CAF50, 0xFFFF9800, 0xFF9E9E9E, 0xFF9E9E9E};
        DemandAdapter adapter = new DemandAdapter(main, beans);
        for (int i = 0; i < words.length; i++) {
            IViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
            adapter.onBindViewHolder(holder, i);
            View status = holder.itemView.findViewById(R.id.tv_status);
            assertEquals(words[i], Rows.text(holder.itemView, R.id.tv_status));
            assertEquals(colours[i], ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
            assertEquals("", Rows.text(holder.itemView, R.id.tv_label_twoL));
        }
    }

    @Test
    public void scannerShowsTheTextOfTheCodeInThePicture() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("dqzj:demand/25", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        CameraManager.setPicture(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888));
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertEquals("dqzj:demand/25", Rows.text(scanner.getWindow().getDecorView(), R.id.tv_capture_result));

        CameraManager.setPicture(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertEquals(scanner.getString(R.string.key_scan_none),
                Rows.text(scanner.getWindow().getDecorView(), R.id.tv_capture_result));
        CameraManager.setPicture(null);
    }
}
