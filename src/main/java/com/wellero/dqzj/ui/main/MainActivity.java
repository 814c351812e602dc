/*
 * Switches tabs with one fragment transaction per change. The chosen tab's fragment is shown and
 * every other created one is hidden, so hidden tabs keep their state. TABS, TAB_FRAGMENTS and
 * fragments are parallel arrays that share each index.
 */
package com.wellero.dqzj.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.ui.home.HomeFragment;
import com.wellero.dqzj.ui.me.MeFragment;
import com.wellero.dqzj.ui.message.ContactFragment;
import com.wellero.dqzj.ui.plan.PlanFragment;

/** The four tabs under one bottom bar; a tab's fragment is added the first time it is chosen. */
public class MainActivity extends BaseActivity<BasePresenter> {

    /**
     * The order here must match TAB_FRAGMENTS: index 1 pairs rb_plan with PlanFragment.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_plan, R.id.rb_contact, R.id.rb_me};
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, PlanFragment.class,
            ContactFragment.class, MeFragment.class};
    private final Fragment[] fragments = new Fragment[TABS.length];

    public static void startAction(CommonActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void init() {
        RadioGroup bar = findViewById(R.id.rg_main);
        // The listener is set before check, so checking rb_home calls showTab and shows the home
        // fragment at start; the other order would leave the container empty.
        bar.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        bar.check(R.id.rb_home);
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
    }

    private void showTab(int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                if (fragments[i] == null) {
                    // Fragment.instantiate builds the class by name through its no-argument
                    // constructor.
                    fragments[i] = Fragment.instantiate(this, TAB_FRAGMENTS[i].getName());
                    transaction.add(R.id.fl_main, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss does not throw if the state was already saved.
        transaction.commitAllowingStateLoss();
    }
}
