package com.wellero.dqzj.ui.me;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

/**
 * Binds the activity's views, click handlers and title string. unbind reverses all of it, once per
 * instance.
 */
public class UserResumeActivity_ViewBinding implements Unbinder {
  private UserResumeActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131296453;

  private View view2131296501;

  private View view2131296524;

  private View view2131296527;

  private View view2131296523;

  private View view2131296525;

  private View view2131296330;

  private View view2131296697;

  private View view2131296698;

  private View view2131296502;

  @UiThread
  public UserResumeActivity_ViewBinding(UserResumeActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserResumeActivity_ViewBinding(final UserResumeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if an id is missing from the layout or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRecyclerView'", RecyclerView.class);
    target.tvResumeCompanynum = Utils.findRequiredViewAsType(source, R.id.tv_resume_companynum, "field 'tvResumeCompanynum'", TextView.class);
    target.tvResumeNum = Utils.findRequiredViewAsType(source, R.id.tv_resume_num, "field 'tvResumeNum'", TextView.class);
    target.tvResumeIndustry = Utils.findRequiredViewAsType(source, R.id.tv_resume_industry, "field 'tvResumeIndustry'", TextView.class);
    target.tvResumeField = Utils.findRequiredViewAsType(source, R.id.tv_resume_field, "field 'tvResumeField'", TextView.class);
    target.tvResumeService = Utils.findRequiredViewAsType(source, R.id.tv_resume_service, "field 'tvResumeService'", TextView.class);
    target.tvResumeQualifications = Utils.findRequiredViewAsType(source, R.id.tv_resume_qualifications, "field 'tvResumeQualifications'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // fl_video is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'flVideo' and method 'toPlayvideo'");
    target.flVideo = Utils.castView(view, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    view2131296453 = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlayvideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_picture, "method 'editPicture'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_resume_setqualifica, "method 'setQlf'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setQlf();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set_industry, "method 'setIndustry'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIndustry();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_resume_setfield, "method 'setField'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setField();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_resume_setservice, "method 'setService'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resume_addpic, "method 'addPic'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_resume_company, "method 'setCompany'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_resume_person, "method 'setPerson'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_video, "method 'toEditvideo'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditvideo();
      }
    });

    Context context = source.getContext();
    // The title comes from the source view's context resources.
    target.strTitle = context.getResources().getString(R.string.title_user_resume);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserResumeActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mRecyclerView = null;
    target.tvResumeCompanynum = null;
    target.tvResumeNum = null;
    target.tvResumeIndustry = null;
    target.tvResumeField = null;
    target.tvResumeService = null;
    target.tvResumeQualifications = null;
    target.scrollView = null;
    target.imgVideo = null;
    target.imgPlay = null;
    target.tvMsg = null;
    target.flVideo = null;

    // Removing the listeners drops each view's reference back to the activity.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
