/*
 * Shows a user's resume record (enterprise and staff counts, four text fields, up to ten photos in
 * a three-column grid, and a video thumbnail) and opens editor screens for each part. Every
 * onResume shows a progress dialog and asks the injected presenter for data, and setData closes
 * the dialog, keeps the record in myData and fills the views. The click handlers, wired by
 * UserResumeActivity_ViewBinding, read myData or picNum to decide what to open. Photos picked in
 * the selector come back through onActivityResult and go to the presenter's upPhoto.
 */
package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jiang.common.base.CommonActivity;
import com.jiang.common.imgsel.ImageLoader;
import com.jiang.common.imgsel.ImgSelActivity;
import com.jiang.common.imgsel.ImgSelConfig;
import com.jiang.common.utils.AppManager;
import com.jiang.common.utils.DisplayUtil;
import com.jiang.common.widget.CustomDialog;
import com.jiang.common.widget.ToolBarBuilder;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.entity.bean.RecordBean;
import com.wellero.dqzj.helper.recyclerview.BaseRecyclerAdapter;
import com.wellero.dqzj.helper.recyclerview.GridSpacingItemDecoration;
import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerUserResumeComponent;
import com.wellero.dqzj.injector.modules.UserResumeModule;
import com.wellero.dqzj.ui.me.adapter.PictureAdapter;
import com.wellero.dqzj.ui.me.presenter.UserResumePresenter;
import com.wellero.dqzj.ui.widget.PreviewPicture;

import java.util.ArrayList;
import java.util.List;

public class UserResumeActivity extends BaseActivity<UserResumePresenter> {
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.rv_picture) RecyclerView mRecyclerView;
    /**
     * This one list is handed to the adapter in init and to the preview screen, and setData clears
     * and refills it in place, so both keep seeing current photos without a new adapter.
     */
    private List<PictureBean> mDatas = new ArrayList<>();
    private PictureAdapter mAdapter;

    public static void startAction(CommonActivity activity) {
        Intent intent = new Intent(activity, UserResumeActivity.class);
        activity.startActivity(intent);
    }

    @BindString(R.string.title_user_resume) String strTitle;
    @BindView(R.id.tv_resume_companynum) TextView tvResumeCompanynum; //企业数
    @BindView(R.id.tv_resume_num) TextView tvResumeNum; //相关职工人数
    @BindView(R.id.tv_resume_industry) TextView tvResumeIndustry;//所属行业
    @BindView(R.id.tv_resume_field) TextView tvResumeField; //咨询领域
    @BindView(R.id.tv_resume_service) TextView tvResumeService; //服务内容
    @BindView(R.id.tv_resume_qualifications) TextView tvResumeQualifications;//专家简介
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.img_video) ImageView imgVideo;
    @BindView(R.id.img_play) ImageView imgPlay;
    @BindView(R.id.tv_msg) TextView tvMsg;
    @BindView(R.id.fl_video) FrameLayout flVideo;

    private RecordBean myData;
    /**
     * Set in setData to the number of photos shown, which is never more than 10. addPic asks the
     * picker for 10 minus this; for example, 7 photos allow 3 more.
     */
    private int picNum = 0; //已有图片数
    /**
     * The image selector calls this to draw its thumbnails, loading each path with Glide.
     */
    private ImageLoader loader = (context, path, imageView) ->
            Glide.with(context).load(path).into(imageView);

    @Override
    public int getLayoutId() {
        return R.layout.act_user_resume;
    }

    @Override
    protected void initInjector(ApplicationComponent appComponent) {
        // inject(this) fills this activity's injected fields, and onResume and onActivityResult
        // call the presenter through mPresenter.
        DaggerUserResumeComponent.builder()
                .applicationComponent(appComponent)
                .userResumeModule(new UserResumeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        new ToolBarBuilder(this)
                .setTitle(strTitle)
                .setNavigationIcon(R.mipmap.ic_back)
                .setNavigationOnClickListener(view -> {
                    AppManager.getAppManager().finishActivity();
                });
        mAdapter = new PictureAdapter(this,mDatas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // The span count of 3 matches the GridLayoutManager above, and 15 dp is turned into pixels
        // for the gap between cells.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(15)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);

        mAdapter.setOnItemClickListener(itemClickListener);
        scrollView.smoothScrollTo(0,20);

    }

    /** 编辑照片*/
    @OnClick(R.id.img_edit_picture)  protected void editPicture() {
        EditPictureActivity.startAction(this);
    }

    public void setData(RecordBean data) {
        stopProgressDialog();
        myData = data;
        // A null count is written back into the record as 0, so the label reads "0家" or "0人", and
        // setCompany and setPerson later read 0 from the same object.
        if (data.getEnterprise() == null)
            data.setEnterprise(0);
        tvResumeCompanynum.setText(data.getEnterprise() + "家");
        if (data.getPerson() == null)
            data.setPerson(0);
        tvResumeNum.setText(data.getPerson() + "人");
        // Each text field is set only when its value is non-null, so a null leaves whatever the
        // TextView already held, from the layout or from an earlier call.
        if (data.getIndustry() != null)
            tvResumeIndustry.setText(data.getIndustry());
        if (data.getConsultation() != null)
            tvResumeField.setText(data.getConsultation());
        if (data.getService() != null)
            tvResumeService.setText(data.getService());
        if (data.getExperience() != null)
            tvResumeQualifications.setText(data.getExperience());

        // 图片
        mDatas.clear();
        if (data.getPhotolist() != null) {
            // Only the first 10 photos are copied. With 12 from the server, 10 are shown, picNum
            // becomes 10 and addPic allows 0 more.
            for (int i = 0; i < data.getPhotolist().size() && i < 10; i++) {
                mDatas.add(data.getPhotolist().get(i));
            }
        }
        picNum = mDatas.size();
        mAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(data.getImgurl())) {
            Glide.with(this).load(data.getImgurl()).into(imgVideo);
        }
        // An empty play URL hides the whole video frame and shows the message view in its place.
        if (TextUtils.isEmpty(data.getPlayurl())) {
            flVideo.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after an editor screen closes, so the
        // views are refetched and show any edit made there.
        startProgressDialog();
        mPresenter.getData();
    }

    @OnClick(R.id.img_resume_setqualifica)
    public void setQlf() {
        // myData is set only by setData, so these handlers open nothing before a fetch has
        // finished. Codes 0 to 3 pair with experience, industry, consultation and service.
        if (myData == null) return;
        SetCommonTxtActivity.startAction(this, 0, myData.getExperience());
    }

    @OnClick(R.id.img_set_industry)
    public void setIndustry() {
        if (myData == null) return;
        SetCommonTxtActivity.startAction(this, 1, myData.getIndustry());
    }

    @OnClick(R.id.img_resume_setfield)
    public void setField() {
        if (myData == null) return;
        SetCommonTxtActivity.startAction(this, 2, myData.getConsultation());
    }

    @OnClick(R.id.img_resume_setservice)
    public void setService() {
        if (myData == null) return;
        SetCommonTxtActivity.startAction(this, 3, myData.getService());
    }

    @OnClick(R.id.btn_resume_addpic)
    public void addPic() {
        // Selections are not remembered between launches. The cap comes from picNum, which holds
        // the count set by the last setData.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#FF6381DB"))
                .maxNum(10-picNum)
                .build();
        // REQUEST_CODE is the one onActivityResult checks.
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @OnClick(R.id.ly_resume_company)
    public void setCompany() {
        if (myData == null) return;
        // Code 0 opens the editor for the enterprise count and code 1, in setPerson, opens it for
        // the person count, each starting from the stored number or 0.
        SetEnterpriseActivity.startAction(this,0, myData.getEnterprise() == null ? 0:myData.getEnterprise());
    }

    @OnClick(R.id.ly_resume_person)
    public void setPerson () {
        if (myData == null) return;
        SetEnterpriseActivity.startAction(this,1, myData.getPerson() == null ? 0:myData.getPerson());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The selector returns the chosen file paths under the "result" key. This list is not
            // added to mDatas here; the photos appear after the refetch in onResume.
            List<String> pathList = data.getStringArrayListExtra("result");
            mPresenter.upPhoto(pathList);
        }
    }

    /** 编辑视频：弹出提示框*/
    @OnClick(R.id.img_edit_video) public void toEditvideo () {
        // The inflated layout holds a single button that closes the dialog, so this handler only
        // shows a notice and starts no editing.
        LinearLayout lyWatch = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog_oto_unup, null);
        Button btnWatch = lyWatch.findViewById(R.id.btn_know);
        CustomDialog.Builder dialog = new CustomDialog.Builder(this, R.style.CustomDialog);
        dialog.setView(lyWatch).create();
        dialog.show();
        btnWatch.setOnClickListener(v -> dialog.dismiss());
    }

    @OnClick(R.id.fl_video)
    public void toPlayvideo() {
        // Plays only when vvid is positive. Null or 0, or no record yet, shows a hint instead.
        if (myData != null && myData.getVvid() != null && myData.getVvid() > 0) {
            ExpertMediaActivity.startAction(this,myData.getPlayurl(),myData.getImgurl());
        } else {
            showShortToast(getString(R.string.key_hint_cantplayvideo));
        }
    }

    /**
     * A tap passes the full photo list and the tapped index, so the preview opens on that picture.
     */
    BaseRecyclerAdapter.OnRecyclerViewItemClickListener itemClickListener = new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            PreviewPicture.startAction(UserResumeActivity.this,mDatas,position);
        }
    };
}
