/*
 * Connects ContactDetailActivity's annotated fields and handlers to the views in its layout, then
 * releases them again. The constructor looks up each view by id under a root view, stores it in
 * the activity's field, attaches listeners that call the activity's methods and reads the title
 * string. unbind reverses all of this. The constructor must run after the layout is set and before
 * any bound field is used, and unbind may run only once.
 */
package com.wellero.dqzj.ui.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private ContactDetailActivity target;

  /**
   * The four views that get listeners are kept here so unbind can detach those listeners after the
   * activity's fields are nulled.
   */
  private View chkDetailCollectView;

  private View tvDetailChatView;

  private View lyDetailTelView;

  private View lyDetailTodetailView;

  @UiThread
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException, with the quoted description in the
    // message, when the id is missing or the view is of another type.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_detail_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_detail_collect, "field 'chkCollect' and method 'toggleCollected'");
    target.chkCollect = Utils.castView(view, R.id.chk_detail_collect, "field 'chkCollect'", CheckBox.class);
    // The collect listener is a plain one, not debounced, and it also fires on programmatic
    // setChecked; this is why the activity guards toggleCollected with initFlag.
    chkDetailCollectView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggleCollected(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_chat, "field 'tvDetailChat' and method 'toChat'");
    target.tvDetailChat = Utils.castView(view, R.id.tv_detail_chat, "field 'tvDetailChat'", TextView.class);
    tvDetailChatView = view;
    // After a click is handled, the debouncing listener ignores further debounced clicks until the
    // main thread turns them back on, so a fast double tap opens one chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChat();
      }
    });
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailDepartment = Utils.findRequiredViewAsType(source, R.id.tv_detail_department, "field 'tvDetailDepartment'", TextView.class);
    target.lyDetailDepartment = Utils.findRequiredViewAsType(source, R.id.ly_detail_department, "field 'lyDetailDepartment'", LinearLayout.class);
    target.tvDetailTel = Utils.findRequiredViewAsType(source, R.id.tv_detail_tel, "field 'tvDetailTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_detail_tel, "field 'lyDetailTel' and method 'dialPhoneNumber'");
    target.lyDetailTel = Utils.castView(view, R.id.ly_detail_tel, "field 'lyDetailTel'", LinearLayout.class);
    lyDetailTelView = view;
    // Debounced the same way, so a double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPhoneNumber();
      }
    });
    target.tvDetailEmail = Utils.findRequiredViewAsType(source, R.id.tv_detail_email, "field 'tvDetailEmail'", TextView.class);
    target.lyDetailEmail = Utils.findRequiredViewAsType(source, R.id.ly_detail_email, "field 'lyDetailEmail'", LinearLayout.class);
    target.tvDetailAge = Utils.findRequiredViewAsType(source, R.id.tv_detail_age, "field 'tvDetailAge'", TextView.class);
    target.lyDetailAge = Utils.findRequiredViewAsType(source, R.id.ly_detail_age, "field 'lyDetailAge'", LinearLayout.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvDetailLocation'", TextView.class);
    target.lyDetailLocation = Utils.findRequiredViewAsType(source, R.id.ly_detail_location, "field 'lyDetailLocation'", LinearLayout.class);
    target.tvDetailCompanyCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_company_count, "field 'tvDetailCompanyCount'", TextView.class);
    target.lyDetailCompanyCount = Utils.findRequiredViewAsType(source, R.id.ly_detail_company_count, "field 'lyDetailCompanyCount'", LinearLayout.class);
    target.tvDetailStaffCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_staff_count, "field 'tvDetailStaffCount'", TextView.class);
    target.lyDetailStaffCount = Utils.findRequiredViewAsType(source, R.id.ly_detail_staff_count, "field 'lyDetailStaffCount'", LinearLayout.class);
    target.lyHandle = Utils.findRequiredViewAsType(source, R.id.ly_detail_handle, "field 'lyHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_detail_todetail, "field 'lyToDetail' and method 'toDetail'");
    target.lyToDetail = Utils.castView(view, R.id.ly_detail_todetail, "field 'lyToDetail'", LinearLayout.class);
    lyDetailTodetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    // Bound with no listener; the activity attaches its mask listener later, in
    // returnConversation.
    target.chkMask = Utils.findRequiredViewAsType(source, R.id.chk_chat_mask, "field 'chkMask'", CheckBox.class);

    Context context = source.getContext();
    // Resolved once from the view's context; unbind leaves this String in place.
    target.strTitle = context.getResources().getString(R.string.title_contact_detail);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the local copy keeps the activity for the rest of this method.
    this.target = null;

    // Nulling each view field drops the activity's references into the view tree.
    target.imgAvatar = null;
    target.tvTitle = null;
    target.chkCollect = null;
    target.tvDetailChat = null;
    target.tvDetailName = null;
    target.tvDetailDepartment = null;
    target.lyDetailDepartment = null;
    target.tvDetailTel = null;
    target.lyDetailTel = null;
    target.tvDetailEmail = null;
    target.lyDetailEmail = null;
    target.tvDetailAge = null;
    target.lyDetailAge = null;
    target.tvDetailLocation = null;
    target.lyDetailLocation = null;
    target.tvDetailCompanyCount = null;
    target.lyDetailCompanyCount = null;
    target.tvDetailStaffCount = null;
    target.lyDetailStaffCount = null;
    target.lyHandle = null;
    target.lyToDetail = null;
    target.chkMask = null;

    ((CompoundButton) chkDetailCollectView).setOnCheckedChangeListener(null);
    chkDetailCollectView = null;
    // Each kept view loses its listener before its reference is dropped, so it can no longer call
    // back into the activity.
    tvDetailChatView.setOnClickListener(null);
    tvDetailChatView = null;
    lyDetailTelView.setOnClickListener(null);
    lyDetailTelView = null;
    lyDetailTodetailView.setOnClickListener(null);
    lyDetailTodetailView = null;
  }
}
