/*
 * Butter Knife binding for SetPicNameActcvity: the constructor finds the name label and the
 * picture view, makes the edit row call editName through a debounced click listener, and loads the
 * title string into strTitle. The one-argument form searches the activity's decor view, so the
 * layout must already be set. unbind nulls both views, detaches the listener and throws on a
 * second call.
 */
package com.wellero.dqzj.ui.me;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class SetPicNameActcvity_ViewBinding implements Unbinder {
  private SetPicNameActcvity target;

  private View lyEditpicNameView;

  @UiThread
  public SetPicNameActcvity_ViewBinding(SetPicNameActcvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPicNameActcvity_ViewBinding(final SetPicNameActcvity target, View source) {
    this.target = target;

    // A missing or mistyped view makes this lookup throw, naming the field in the message.
    target.tvSetpicName = Utils.findRequiredViewAsType(source, R.id.tv_setpic_name, "field 'tvSetpicName'", TextView.class);
    target.imgSetPic = Utils.findRequiredViewAsType(source, R.id.img_set_pic, "field 'imgSetPic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_editpic_name, "method 'editName'");
    lyEditpicNameView = view;
    // Taps arriving right after one click are ignored, so editName runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });

    Context context = source.getContext();
    target.strTitle = context.getResources().getString(R.string.key_titile_picwatch);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPicNameActcvity target = this.target;
    // The first unbind clears target, which makes any repeat fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetpicName = null;
    target.imgSetPic = null;

    lyEditpicNameView.setOnClickListener(null);
    lyEditpicNameView = null;
  }
}
