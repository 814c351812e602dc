/*
 * Connects UserResumeActivity's annotated fields and click methods to views under a given root.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the target. Each clickable view also gets a DebouncingOnClickListener that calls the matching
 * activity method, and the title string is read from resources. unbind reverses the work: it
 * clears the target's view fields, removes the listeners and drops every reference, and a second
 * call throws.
 */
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

public class UserResumeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which is how unbind detects that it has already run.
   */
  private UserResumeActivity target;

  /**
   * These view references are kept only so that unbind can remove the click listeners it attached.
   */
  private View flVideoView;

  private View imgEditPictureView;

  private View imgResumeSetqualificaView;

  private View imgSetIndustryView;

  private View imgResumeSetfieldView;

  private View imgResumeSetserviceView;

  private View btnResumeAddpicView;

  private View lyResumeCompanyView;

  private View lyResumePersonView;

  private View imgEditVideoView;

  @UiThread
  public UserResumeActivity_ViewBinding(UserResumeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserResumeActivity_ViewBinding(final UserResumeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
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
    // fl_video is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'flVideo' and method 'toPlayvideo'");
    target.flVideo = Utils.castView(view, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    flVideoView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // finished, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlayvideo();
      }
    });
    // This and the views after it bind only a method, so no target field is set for them and only
    // this class keeps the view.
    view = Utils.findRequiredView(source, R.id.img_edit_picture, "method 'editPicture'");
    imgEditPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_resume_setqualifica, "method 'setQlf'");
    imgResumeSetqualificaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setQlf();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set_industry, "method 'setIndustry'");
    imgSetIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIndustry();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_resume_setfield, "method 'setField'");
    imgResumeSetfieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setField();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_resume_setservice, "method 'setService'");
    imgResumeSetserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resume_addpic, "method 'addPic'");
    btnResumeAddpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_resume_company, "method 'setCompany'");
    lyResumeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_resume_person, "method 'setPerson'");
    lyResumePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_video, "method 'toEditvideo'");
    imgEditVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditvideo();
      }
    });

    // The title comes from the source view's context, which for the one-argument constructor is
    // the activity itself.
    Context context = source.getContext();
    target.strTitle = context.getResources().getString(R.string.title_user_resume);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserResumeActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbind.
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

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // handler that calls into the activity.
    flVideoView.setOnClickListener(null);
    flVideoView = null;
    imgEditPictureView.setOnClickListener(null);
    imgEditPictureView = null;
    imgResumeSetqualificaView.setOnClickListener(null);
    imgResumeSetqualificaView = null;
    imgSetIndustryView.setOnClickListener(null);
    imgSetIndustryView = null;
    imgResumeSetfieldView.setOnClickListener(null);
    imgResumeSetfieldView = null;
    imgResumeSetserviceView.setOnClickListener(null);
    imgResumeSetserviceView = null;
    btnResumeAddpicView.setOnClickListener(null);
    btnResumeAddpicView = null;
    lyResumeCompanyView.setOnClickListener(null);
    lyResumeCompanyView = null;
    lyResumePersonView.setOnClickListener(null);
    lyResumePersonView = null;
    imgEditVideoView.setOnClickListener(null);
    imgEditVideoView = null;
  }
}
