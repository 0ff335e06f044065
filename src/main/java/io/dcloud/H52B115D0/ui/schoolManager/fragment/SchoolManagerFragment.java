/*
 * Drives the school manager screen. initData shows loading and calls getBelowMenuData, which
 * fetches the profile and menu from "jxt/phone/myApplication". On success it stores the model and
 * school id, then showUpData fills the header and requests the in and out car counts, and
 * showDownMenuData fills the menu list. Taps on header views open the plate edit dialog, the H5
 * traffic record page, the stranger car screen or the avatar chooser. The dialog and image upload
 * callbacks update the header afterwards. Several taps read mBaseModel, so they need one
 * successful load first.
 */
package io.dcloud.H52B115D0.ui.schoolManager.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.OnClick;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.ImageUploadBaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.schoolManager.activity.CarManagerActivity;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.SchoolManagerFirstLevelAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarInOutModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.widget.CarCardEditDialog;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.CircleImageView;

public class SchoolManagerFragment extends ImageUploadBaseFragment implements SchoolManagerFirstLevelAdapter.SchoolManagerItemClickListener, CarCardEditDialog.CarCardOperateSuccessListener {
    @BindView(R.id.schoolmanager_logo_iv)
    CircleImageView schoolmanagerLogoIv;
    @BindView(R.id.schoolmanager_name_tv)
    TextView schoolmanagerNameTv;
    @BindView(R.id.schoolmanager_phone_tv)
    TextView schoolmanagerPhoneTv;
    @BindView(R.id.schoolmanager_temperature_tv)
    TextView schoolmanagerTemperatureTv;
    @BindView(R.id.schoolmanager_back_iv)
    ImageView schoolmanagerBackIv;
    @BindView(R.id.schoolmanager_tip_tv)
    TextView schoolmanagerTipTv;
    @BindView(R.id.schoolmanager_info_layout)
    LinearLayout schoolmanagerInfoLayout;
    @BindView(R.id.schoolmanager_top_layout)
    LinearLayout schoolmanagerTopLayout;
    @BindView(R.id.schoolmanager_carin_tv)
    TextView schoolmanagerCarinTv;
    @BindView(R.id.schoolmanager_carout_tv)
    TextView schoolmanagerCaroutTv;
    @BindView(R.id.schoolmanager_stranger_tv)
    TextView schoolmanagerStrangerTv;
    @BindView(R.id.schoolmanager_carcard_tv)
    TextView schoolmanagerCarcardTv;
    @BindView(R.id.schoolmanager_camera_iv)
    ImageView schoolmanagerCameraIv;
    @BindView(R.id.schoolmanager_car_iv)
    ImageView schoolmanagerCarIv;
    @BindView(R.id.car_info_common_layout)
    LinearLayout carInfoCommonLayout;
    @BindView(R.id.schoolmanager_menu_rv)
    RecyclerView schoolmanagerMenuRv;
    /**
     * Null until the first successful menu request; getCarInOutData, onCarInfoCountClick and the
     * plate dialog read the school id from it.
     */
    SchoolManagerBaseModel mBaseModel;
    SchoolManagerFirstLevelAdapter mBaseAdapter;
    CarCardEditDialog mCarCardEditDialog;
    /**
     * Plate used for the in/out record links; it is set from the loaded model or from the edit
     * dialog, and while empty the in/out taps do nothing.
     */
    String carCardStr;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_school_manager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a HomeActivity host sets mActivity; with another host, back and the H5 navigation
        // are skipped by their null checks.
        if (context instanceof HomeActivity) {
            mActivity = (HomeActivity) context;
        }
    }

    @Override
    public void initData() {
        super.initData();
        isSchoolManager = true;
        schoolmanagerStrangerTv.setText(getResources().getString(R.string.car_manager_title));
        showLoadding();
        // -1 is the click position for the first load; reBackSchoolManagerFragment passes the last
        // clicked position instead.
        getBelowMenuData(-1);
    }

    //获取进出校数量
    private void getCarInOutData(String licensePlate, String inOrOut, String isStranger, TextView mTv, int strID) {
        // Reads the school id from the fragment field, while inside the observer the parameter
        // named mBaseModel shadows it and is the count response. Only success writes the view, so
        // a failure leaves the previous text.
        RetrofitFactory.getInstance().getCarInOutNum(mBaseModel.getSchoolId(), licensePlate, inOrOut, isStranger)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CarInOutModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(CarInOutModel mBaseModel) {
                        if (mBaseModel != null) {
                            // Example: with strID R.string.car_in and a count of 3, the string's
                            // placeholder is filled with 3.
                            mTv.setText(String.format(getResources().getString(strID), mBaseModel.getNum()));
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    private void getBelowMenuData(int clickPosition) {
        // clickPosition is passed through to showDownMenuData on success.
        RetrofitFactory.getInstance().getSchoolManagerData("jxt/phone/myApplication")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolManagerBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(SchoolManagerBaseModel mBaseModel) {
                        if (mBaseModel != null) {
                            SchoolManagerFragment.this.mBaseModel = mBaseModel;
                            // jxtSchoolId is what the stranger car tap sends to
                            // CarManagerActivity.
                            SchoolManagerFragment.this.jxtSchoolId = SchoolManagerFragment.this.mBaseModel.getSchoolId();
                            showUpData();
                            showDownMenuData(clickPosition);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        // On failure the message is toasted and passed to classDataEmpty with the
                        // not-opened constant.
                        classDataEmpty( msg,HomeActivity.XIAOLINGDAO_BANKUAI_WEIKAITONG);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // The loading view is hidden here, so it clears after both success and
                        // error.
                        hideLoadding();
                    }
                });
    }

    private void showUpData() {
        schoolmanagerTopLayout.setVisibility(View.VISIBLE);

        // Copies the school id, real name and stored user id into fields this class does not
        // declare, before the logo tap can start an upload.
        this.schoolId = mBaseModel.getSchoolId();
        this.userName = mBaseModel.getRealName();
        this.memberId = SharedPreferencesUtil.getUserId();
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(getActivity()).asBitmap().apply(requestOptions).load(mBaseModel.getImgUrl()).into(schoolmanagerLogoIv);
        schoolmanagerNameTv.setText(mBaseModel.getRealName());
        schoolmanagerPhoneTv.setText(mBaseModel.getCellphone());
        schoolmanagerPhoneTv.setVisibility(View.VISIBLE);
        // The temperature line is hidden when the model has no value.
        if (TextUtils.isEmpty(mBaseModel.getTemperature())) {
            schoolmanagerTemperatureTv.setVisibility(View.GONE);
        } else {
            schoolmanagerTemperatureTv.setVisibility(View.VISIBLE);
            schoolmanagerTemperatureTv.setText(mBaseModel.getTemperature());
        }
        // Without a plate, the view shows an input prompt on a yellow background, and carCardStr
        // is left unchanged.
        if (TextUtils.isEmpty(mBaseModel.getLicensePlate())) {
            schoolmanagerCarcardTv.setText(getResources().getString(R.string.input_carcard));
            schoolmanagerCarcardTv.setBackgroundResource(R.drawable.common_yellow_renctangle_bg);
        } else {
            schoolmanagerCarcardTv.setText(mBaseModel.getLicensePlate());
            schoolmanagerCarcardTv.setBackgroundResource(R.mipmap.carcard_bg);
            carCardStr = mBaseModel.getLicensePlate();

        }

        //进出校数量
        getCarInOutData(mBaseModel.getLicensePlate(), "in", "", schoolmanagerCarinTv, R.string.car_in);
       getCarInOutData(mBaseModel.getLicensePlate(), "out", "", schoolmanagerCaroutTv, R.string.car_out);

    }

    private void showDownMenuData(int clickPosition) {
        //下面 类型列表
        if (mBaseAdapter == null) {
            mBaseAdapter = new SchoolManagerFirstLevelAdapter(getActivity());
            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            schoolmanagerMenuRv.setLayoutManager(linearlayoutManager);
            schoolmanagerMenuRv.setAdapter(mBaseAdapter);
            mBaseAdapter.setSchoolManagerItemClickListener(this);
        }
        mBaseAdapter.setDataSource(clickPosition, mBaseModel.getSchoolManagerMenuModelList());
    }


    @OnClick({R.id.schoolmanager_back_iv, R.id.schoolmanager_carcard_tv, R.id.schoolmanager_carin_tv, R.id.schoolmanager_carout_tv, R.id.schoolmanager_camera_iv
            , R.id.schoolmanager_car_iv, R.id.schoolmanager_logo_iv, R.id.schoolmanager_stranger_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.schoolmanager_back_iv://返回
                if (mActivity != null) {
                    mActivity.showCurrentTabFragment();
                }
                break;
            case R.id.schoolmanager_carcard_tv:
                //车牌号
                if (mCarCardEditDialog == null) {
                    mCarCardEditDialog = new CarCardEditDialog(getActivity(), mBaseModel.getSchoolId());
                    mCarCardEditDialog.setCarCardOperateSuccessListener(this);
                }
                mCarCardEditDialog.show();
                break;
            case R.id.schoolmanager_carin_tv:
                //进校
                if (!TextUtils.isEmpty(carCardStr)) {
                    onCarInfoCountClick(carCardStr, "in", "");
                }
                break;

            case R.id.schoolmanager_carout_tv:
                //出校
                if (!TextUtils.isEmpty(carCardStr)) {
                    onCarInfoCountClick(carCardStr, "out", "");
                }
                break;
            case R.id.schoolmanager_stranger_tv://陌生车管理
                Intent intent = new Intent(getActivity(), CarManagerActivity.class);
                intent.putExtra(Constant.SCHOOL_ID, jxtSchoolId);
                startActivity(intent);
                break;
            case R.id.schoolmanager_logo_iv://头像上传
                // The avatar chooser's upload result comes back through onImageUploadSuccess.
                startFileChooser();
                break;
        }
    }


    private void onCarInfoCountClick(String carCardStr, String inOut, String isStranger) {
        if (mActivity != null) {
            // Example: school id 12, plate A1 and "in" produce
            // ...licensePlateTrafficRecordList.html?pageNo=1&schoolId=12&licensePlate=A1&inOrOut=in&strange=
            // ; an empty inOut drops the inOrOut parameter.
            mActivity.homeFragmentStartH5Fragment(Constant.kBase_url + "/phoneJxtWebsite/licensePlateTrafficRecordList.html?pageNo=1&schoolId=" + mBaseModel.getSchoolId() + "&licensePlate=" + carCardStr + (TextUtils.isEmpty(inOut) ? "" : ("&inOrOut=" + inOut)) + "&strange=" + isStranger, this);
        }

    }
    /*******************事件监听点击回调*******************/
    @Override
    public void onSchoolManagerItemClick(int clickPosition, SchoolManagerMenuModel.ListBeanX.ListBean mBean) {
        // Menu taps are handled by onAllItemClick, which receives the position and item.
        onAllItemClick(clickPosition, mBean);
    }

    public void reBackSchoolManagerFragment() {
        //需要重新获取
        if (mCurrentClickModel != null && !TextUtils.isEmpty(mCurrentClickModel.getUnreadNum() + "") && mCurrentClickModel.getUnreadNum() > 0) {
            getBelowMenuData(mCurrentClickPosition);
        }
    }

    @Override
    public void onImageUploadSuccess(String imageUrl) {
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // Shows the newly uploaded avatar URL directly instead of reloading the profile.
        Glide.with(getActivity()).asBitmap().apply(requestOptions).load(imageUrl).into(schoolmanagerLogoIv);
    }

    @Override
    public void onCarCardOperateSuccess(String carCardStr) {
        // Updates the shown plate and carCardStr, which enables the in/out taps. The background
        // and the in/out counts are not refreshed here.
        schoolmanagerCarcardTv.setText(carCardStr);
        this.carCardStr = carCardStr;
    }
}
