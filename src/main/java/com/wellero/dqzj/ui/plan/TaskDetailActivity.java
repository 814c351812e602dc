/*
 * Hosts the task detail of one trade. startAction puts the trade id in the "srcid" extra, and
 * onCreate adds a TaskDetailFragment only on a fresh start, because after recreation the fragment
 * manager restores the one already added.
 */
package com.wellero.dqzj.ui.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jiang.common.base.CommonActivity;

/** Holds the TaskDetailFragment of one trade, which reads the "srcid" extra. */
public class TaskDetailActivity extends CommonActivity {

    public static void startAction(Context context, int srcid) {
        context.startActivity(new Intent(context, TaskDetailActivity.class).putExtra("srcid", srcid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TaskDetailFragment())
                    .commit();
        }
    }
}
