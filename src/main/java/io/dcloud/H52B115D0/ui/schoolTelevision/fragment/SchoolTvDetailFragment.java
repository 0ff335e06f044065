/*
 * Shows the fixed details of a campus TV programme taken from the "school_tv_model" argument.
 * These are the school names, an expandable description and, when one exists, a programme image
 * that opens in the image viewer when tapped. initData fills every view once, and the image area
 * is hidden when there is no usable URL.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class SchoolTvDetailFragment extends BaseFragment {


    /**
     * Container for the programme image; it is also the click target that opens the image viewer.
     */
    @BindView(R.id.live_jiemudan_layout)
    LinearLayout live_jiemudan_layout;
    @BindView(R.id.jiemudan_iv)
    ImageView jiemudan_iv;

    /*详情*/
    @BindView(R.id.live_desc_tv)
    ExpandableTextView videoDetailDescTv;
    @BindView(R.id.live_name_tv)
    ExpandableTextView live_name_tv;
    private SchoolTvModel mCurrentTvModel;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_school_tv_detail;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        mCurrentTvModel = (SchoolTvModel) getArguments().getSerializable("school_tv_model");
        initLiveSchoolNameTv(mCurrentTvModel.getSchoolNames());
        initLiveDescTv("简介：" + mCurrentTvModel.getContent());

        // Both an empty URL and the literal text "null" count as missing; INVISIBLE, unlike GONE,
        // keeps the space these views take in the layout.
        if (TextUtils.isEmpty(mCurrentTvModel.getLiveImgUrl()) || mCurrentTvModel.getLiveImgUrl().equals("null")) {
            live_jiemudan_layout.setVisibility(View.INVISIBLE);
            jiemudan_iv.setVisibility(View.INVISIBLE);
        } else {
            live_jiemudan_layout.setVisibility(View.VISIBLE);
            jiemudan_iv.setVisibility(View.VISIBLE);
            GlideUtil.loadImageDefault(getActivity(), mCurrentTvModel.getLiveImgUrl(), jiemudan_iv);
        }
    }

    /**
     * 初始化学校名称Tv
     *
     * @param schoolNames 学校名称
     */
    private void initLiveSchoolNameTv(String schoolNames) {
        // The school-name view is given half the display width, for example 540 px on a 1080 px
        // display, with a maximum of three lines.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2;
        live_name_tv.initWidth(width);
        live_name_tv.setHasAnimation(false);
        live_name_tv.setMaxLines(3);
        live_name_tv.setCloseInNewLine(true);
        live_name_tv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        live_name_tv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        live_name_tv.setOriginalText(schoolNames, false);
    }

    /**
     * 初始化直播简介Tv
     *
     * @param desc 简介内容
     */
    private void initLiveDescTv(String desc) {
        // The description view uses the full display width and a maximum of one line.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        videoDetailDescTv.initWidth(width);
        videoDetailDescTv.setHasAnimation(false);
        videoDetailDescTv.setMaxLines(1);
        videoDetailDescTv.setCloseInNewLine(true);
        videoDetailDescTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        videoDetailDescTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        videoDetailDescTv.setOriginalText(desc, false);
    }

    @OnClick({R.id.live_jiemudan_layout})
    public void onViewClicked(View view) {
        // Only the image layout is bound to this handler; it opens the viewer with the same URL
        // that was loaded into jiemudan_iv.
        switch (view.getId()) {
            case R.id.live_jiemudan_layout:
                ImagePagerActivity.startBigImagePagerActivity(getActivity(), mCurrentTvModel.getLiveImgUrl());
                break;

        }
    }
}
