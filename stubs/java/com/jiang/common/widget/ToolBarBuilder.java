// Stand-in for the outside library, written from its callers.
package com.jiang.common.widget;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/** Sets up the first v7 Toolbar found in an activity's or a fragment's view tree. */
public class ToolBarBuilder {
    private final Toolbar toolbar;

    public ToolBarBuilder(Activity activity) {
        this(activity.findViewById(android.R.id.content));
    }

    public ToolBarBuilder(View root) {
        toolbar = find(root);
        if (toolbar == null) {
            throw new IllegalStateException("no Toolbar in the layout");
        }
    }

    private static Toolbar find(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
