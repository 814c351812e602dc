/*
 * Connects a PreviewPicture to its layout. It assigns the name TextView, the editable-name
 * LinearLayout and the toolbar, and makes a tap on that layout call editName. It also loads the
 * title string from resources. unbind undoes all of this once.
 */
package com.wellero.dqzj.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class PreviewPicture_ViewBinding implements Unbinder {
  private PreviewPicture target;

  private View lyEditpicNameView;

  @UiThread
  public PreviewPicture_ViewBinding(PreviewPicture target) {
    // Binds against the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPicture_ViewBinding(final PreviewPicture target, View source) {
    this.target = target;

    View view;
    target.tvSetpicName = Utils.findRequiredViewAsType(source, R.id.tv_setpic_name, "field 'tvSetpicName'", TextView.class);
    // The same view serves as both a field and a click target, so it is looked up once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.ly_editpic_name, "field 'lyEditpicName' and method 'editName'");
    // castView throws if the view with this id is not a LinearLayout.
    target.lyEditpicName = Utils.castView(view, R.id.ly_editpic_name, "field 'lyEditpicName'", LinearLayout.class);
    lyEditpicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTitle = res.getString(R.string.key_titile_picwatch);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPicture target = this.target;
    // Calling unbind again throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetpicName = null;
    target.lyEditpicName = null;
    target.toolbar = null;

    lyEditpicNameView.setOnClickListener(null);
    lyEditpicNameView = null;
  }
}
