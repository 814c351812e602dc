// Stand-in for the outside library.
package com.jiang.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jiang.common.utils.AppManager;

/** Base of every screen: keeps the activity stack in AppManager. */
public class CommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
