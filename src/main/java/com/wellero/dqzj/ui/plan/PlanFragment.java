/*
 * Shows a two-tab pager of plan lists under a toolbar that has an edit menu. init builds the
 * toolbar and creates one PlanListFragment per entry of mTitles, passing each its index. It wires
 * those pages into a FragmentPagerAdapter and links the tab indicator to the pager. Choosing the
 * edit item opens a dialog whose only wired button closes it. Showing the fragment again recolours
 * the status bar.
 */
package com.wellero.dqzj.ui.plan;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jiang.common.utils.statusbar.StatusBarCompat;
import com.jiang.common.widget.ToolBarBuilder;
import com.jiang.common.widget.viewpaper.ViewPagerIndicator;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseFragment;
import com.wellero.dqzj.injector.components.ApplicationComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.vpi_plan)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.vp_plan)
    ViewPager mViewPager;
    @BindString(R.string.title_plan)
    String strTitle;
    private Toolbar toolbar;


    private ToolBarBuilder toolBarBuilder;

    private FragmentPagerAdapter mAdapter;

    /**
     * The size of this list sets the page count, the indicator's visible tab count and the pager's
     * offscreen limit, so adding a title adds a page everywhere.
     */
    private List<String> mTitles = Arrays.asList("执行中", "已完成");
    /**
     * Filled in init, where index i receives PlanListFragment.newInstance(i), so page i matches
     * title i; the adapter serves pages straight from this list.
     */
    private List<PlanListFragment> mContents = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_plan;
    }

    @Override
    protected void init(View view) {
        // The title and the edit menu go onto the toolbar, and this fragment is registered as the
        // click listener, so menu taps arrive in onMenuItemClick.
        toolBarBuilder = new ToolBarBuilder(view)
                .setTitle(strTitle)
                .inflateMenu(R.menu.menu_plan_edit)
                .setOnMenuItemClickListener(this);

        for (int i = 0; i < mTitles.size(); i++) {
            PlanListFragment frag = PlanListFragment.newInstance(i);
            mContents.add(frag);
        }

        // Pages are handed out from mContents by position instead of being built in getItem. The
        // child fragment manager keeps the pages nested inside this fragment.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mContents.get(position);
            }

            @Override
            public int getCount() {
                return mContents.size();
            }
        };

        mIndicator.setVisibleTabCount(mTitles.size());
        mIndicator.setTabItemTitiles(mTitles);
        mIndicator.setViewPager(mViewPager, 0);

        mViewPager.setAdapter(mAdapter);
        // With two titles the limit is 2, which covers every other page, so both pages stay
        // attached while swiping.
        mViewPager.setOffscreenPageLimit(mTitles.size());


        toolbar = toolBarBuilder.getRootView();

        //去除长按提示
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).setBackgroundResource(0);
            toolbar.getChildAt(i).setLongClickable(false);
        }

    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_plan_edit:
                doEdit();
                break;
        }

        return false;
    }

    private void doEdit() {
        // Inflated with a null parent because the dialog supplies its own container. Only the
        // cancel button gets a listener, and it just dismisses the dialog.
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_cant_edit_plan, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(v)
                .create();

        TextView btnCancel = v.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is re-shown through show/hide, not on its first display. The
        // colour call is limited to API 21 or higher.
        if (!hidden && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
    }
}
