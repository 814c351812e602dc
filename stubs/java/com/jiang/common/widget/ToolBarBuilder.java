// Stand-in for the outside library.
package com.jiang.common.widget;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/** Sets up the v7 Toolbar with the app's id "toolbar" in an activity's or a fragment's view tree. */
public class ToolBarBuilder {
    private final Toolbar toolbar;

    public ToolBarBuilder(Activity activity) {
        this(activity.findViewById(android.R.id.content));
    }

    public ToolBarBuilder(View root) {
        toolbar = root.findViewById(root.getResources()
                .getIdentifier("toolbar", "id", root.getContext().getPackageName()));
    }

    public ToolBarBuilder setTitle(String title) {
        toolbar.setTitle(title);
        return this;
    }

    public ToolBarBuilder setTitle(int resId) {
        toolbar.setTitle(resId);
        return this;
    }

    public ToolBarBuilder setNavigationIcon(int resId) {
        toolbar.setNavigationIcon(resId);
        return this;
    }

    public ToolBarBuilder setNavigationOnClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    public ToolBarBuilder inflateMenu(int menuRes) {
        toolbar.inflateMenu(menuRes);
        return this;
    }

    public ToolBarBuilder setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        toolbar.setOnMenuItemClickListener(listener);
        return this;
    }

    public Toolbar getRootView() {
        return toolbar;
    }
}
