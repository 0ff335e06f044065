/*
 * Shows a school's main and second license plates in a dialog, lets the user edit either one, and
 * reloads them from the server after each change. The constructor requests the current plates at
 * once, and setDataSource fills the fields and review-state labels. An edit click cleans and
 * validates the plate, then passes it with a slot number "1" or "2" to a reused
 * EnterCarCardSubmitDialog. That dialog's submit comes back through onProcessSubmitClick to
 * editCarCard. On success, editCarCard and changeCarCard both reload through getCarCardInfo, so
 * setDataSource and the registered CarCardOperateSuccessListener run again.
 */
package io.dcloud.H52B115D0.ui.schoolManager.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarCardInfoModel;
import io.dcloud.H52B115D0.util.ToasUtil;

public class CarCardEditDialog extends Dialog implements View.OnClickListener, EnterCarCardSubmitDialog.OnProcessSubmitClickListener {

    EditText carCard1Et;
    TextView carCard1EditTv;
    TextView carCard1StateTv;
    LinearLayout carCard2Layout;
    EditText carCard2Et;
    TextView carCard2EditTv;
    TextView carCard2StateTv;
    ImageView closeIv;
    CarCardInfoModel mCarCardInfo;
    Context mContext;
    TextView changeCarCardTv;
    String schoolId;
    CarCardOperateSuccessListener mCarCardOperateSuccessListener;

    /**
     * Created on the first valid edit and reused after that; this dialog registers itself as the
     * submit listener once, when it is created.
     */
    EnterCarCardSubmitDialog mProcessFeedbackDialog;

    public CarCardEditDialog(Context context, String schoolId) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.schoolId = schoolId;
        // init must run first because the result of getCarCardInfo is written into the views it
        // looks up. The request starts before show() and before any listener can be set, so
        // setCarCardOperateSuccessListener only affects loads that reach setDataSource after it.
        init();
        getCarCardInfo();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.car_card_edit_dialog);
        // Taps outside do not dismiss; the close icon calls dismiss() instead.
        setCanceledOnTouchOutside(false);

        carCard1Et = (EditText) findViewById(R.id.car_card1_et);
        carCard1EditTv = (TextView) findViewById(R.id.car_card1_edit_tv);
        carCard1StateTv = (TextView) findViewById(R.id.car_card1_state_tv);
        carCard2Layout = (LinearLayout) findViewById(R.id.car_card2_layout);
        carCard2Et = (EditText) findViewById(R.id.car_card2_et);
        carCard2EditTv = (TextView) findViewById(R.id.car_card2_edit_tv);
        carCard2StateTv = (TextView) findViewById(R.id.car_card2_state_tv);
        changeCarCardTv = (TextView) findViewById(R.id.change_car_card_tv);
        closeIv = (ImageView) findViewById(R.id.car_card_edit_close_iv);

        carCard1EditTv.setOnClickListener(this);
        carCard2EditTv.setOnClickListener(this);
        changeCarCardTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

    }

    public void setDataSource(CarCardInfoModel carCardInfo) {
        this.mCarCardInfo = carCardInfo;
        // With no main plate, the second-plate row, the switch button and the second state label
        // are hidden, so only the main plate can be entered. With a main plate, all three are
        // shown before the second plate's own status is applied below.
        if (!TextUtils.isEmpty(carCardInfo.getLicensePlate())) {
            carCard1Et.setText(carCardInfo.getLicensePlate());
            // Status "yes" hides the label, while "no" and "wait" show a failed or under-review
            // message. Any other value leaves the label's text and visibility as they were.
            if (TextUtils.equals(carCardInfo.getLicensePlateStatus(), "yes")) {
                carCard1StateTv.setVisibility(View.GONE);
            } else if (TextUtils.equals(carCardInfo.getLicensePlateStatus(), "no")) {
                carCard1StateTv.setText("审核失败");
                carCard1StateTv.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(carCardInfo.getLicensePlateStatus(), "wait")) {
                carCard1StateTv.setText("正在审核中");
                carCard1StateTv.setVisibility(View.VISIBLE);
            }
            carCard2Layout.setVisibility(View.VISIBLE);
            changeCarCardTv.setVisibility(View.VISIBLE);
            carCard2StateTv.setVisibility(View.VISIBLE);
        } else {
            carCard2Layout.setVisibility(View.GONE);
            changeCarCardTv.setVisibility(View.GONE);
            carCard2StateTv.setVisibility(View.GONE);
        }
        // An empty second plate leaves carCard2Et and carCard2StateTv as the branch above set
        // them, so the state label stays visible with its existing text.
        if (!TextUtils.isEmpty(carCardInfo.getLicensePlate2())) {
            carCard2Et.setText(carCardInfo.getLicensePlate2());
            if (TextUtils.equals(carCardInfo.getLicensePlate2Status(), "yes")) {
                carCard2StateTv.setVisibility(View.GONE);
            } else if (TextUtils.equals(carCardInfo.getLicensePlate2Status(), "no")) {
                carCard2StateTv.setText("审核失败");
                carCard2StateTv.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(carCardInfo.getLicensePlate2Status(), "wait")) {
                carCard2StateTv.setText("正在审核中");
                carCard2StateTv.setVisibility(View.VISIBLE);
            }
        }

        // Fires on every load that has a main plate, including the reload after each successful
        // edit or switch, so the caller's "请输入车牌" prompt stays until a plate is set.
        if (mCarCardOperateSuccessListener != null && !TextUtils.isEmpty(carCardInfo.getLicensePlate())) {
            mCarCardOperateSuccessListener.onCarCardOperateSuccess(carCardInfo.getLicensePlate());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_card1_edit_tv:
                // trim() drops outer whitespace and replace removes inner spaces, so " 京A 12345 "
                // becomes "京A12345" before the empty check and the format check. Other inner
                // whitespace, such as tabs, is kept.
                String carCard1 = carCard1Et.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(carCard1)) {
                    ToasUtil.showShort("请输入主车牌号");
                    return;
                }
                // Slot "1" marks the main plate. It travels through the confirmation dialog and
                // comes back into editCarCard as the count argument.
                showSubmitDialog(carCard1, "1");
                break;
            case R.id.car_card2_edit_tv:
                String carCard2 = carCard2Et.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(carCard2)) {
                    ToasUtil.showShort("请输入副车牌号");
                    return;
                }
                showSubmitDialog(carCard2, "2");
                break;
            case R.id.change_car_card_tv:
                changeCarCard();
                break;
            case R.id.car_card_edit_close_iv:
                dismiss();
                break;
        }
    }

    private void getCarCardInfo() {
        RetrofitFactory.getInstance().getCarCardInfo(schoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CarCardInfoModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(CarCardInfoModel carCardInfoModel) {
                        // A null body is ignored, and the fields keep what they already showed.
                        if (carCardInfoModel != null) {
                            setDataSource(carCardInfoModel);
                        }
                    }
                });
    }

    private void showSubmitDialog(String carCard, String num) {
        // An invalid format stops here with a toast, so the confirmation dialog only ever receives
        // plates that passed isCarNo.
        if (!isCarNo(carCard)) {
            ToasUtil.showLong("车牌号格式不正确");
            return;
        }
        if (mProcessFeedbackDialog == null) {
            mProcessFeedbackDialog = new EnterCarCardSubmitDialog(mContext);
            mProcessFeedbackDialog.setOnProcessSubmitClickListener(this);
        }
        // setCardData must come before show() each time, because the submit dialog clears its
        // displayed text on dismiss.
        mProcessFeedbackDialog.setCardData(carCard, num);
        mProcessFeedbackDialog.show();
    }

    private boolean isCarNo(String carno) {
        // matches() requires the whole string to fit one branch, and every letter class is
        // uppercase. For example, "京A12345" passes the first branch: a province character, then A
        // from [A-HJ-Z], then five characters from [A-HJ-NP-Z0-9]. "京a12345" fails on the
        // lowercase letter. The pattern is compiled on every call.
        String xing = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}(([A-HJ-Z]{1}[A-HJ-NP-Z0-9]{5})|([A-HJ-Z]{1}(([DF]{1}[A-HJ-NP-Z0-9]{1}[0-9]{4})|([0-9]{5}[DF]{1})))|([A-HJ-Z]{1}[A-D0-9]{1}[0-9]{3}警)))|([0-9]{6}使)|((([沪粤川云桂鄂陕蒙藏黑辽渝]{1}A)|鲁B|闽D|蒙E|蒙H)[0-9]{4}领)|(WJ[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼·•]{1}[0-9]{4}[TDSHBXJ0-9]{1})|([VKHBSLJNGCE]{1}[A-DJ-PR-TVY]{1}[0-9]{5})";
        Pattern pattern = Pattern.compile(xing);
        return pattern.matcher(carno).matches();
    }

    /**
     * 设置车卡
     */
    private void editCarCard(String carCard, String count) {
        // On success a toast is shown and getCarCardInfo reloads the plates, so the new value and
        // its review status appear. On error, the message is toasted after BaseObserver's own
        // handling.
        RetrofitFactory.getInstance().setCarCard(carCard, count, schoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong(mContext.getResources().getString(R.string.carcard_edit_success));
                        getCarCardInfo();
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                        ToasUtil.showLong(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    private void changeCarCard() {
        // Sends only a fixed relative path, with no plate and no schoolId, then reloads on success
        // as editCarCard does. The button that triggers it is visible only when a main plate
        // exists.
        RetrofitFactory.getInstance().changeCarCard("phoneJxt/changeLicensePlate.html")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong(mContext.getResources().getString(R.string.change_carcard_success));
                        getCarCardInfo();
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                        ToasUtil.showLong(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    public void setCarCardOperateSuccessListener(CarCardOperateSuccessListener carCardOperateSuccessListener) {
        mCarCardOperateSuccessListener = carCardOperateSuccessListener;
    }

    @Override
    public void onProcessSubmitClick(String carCard, String num) {
        // num is the slot that showSubmitDialog recorded, passed back unchanged.
        editCarCard(carCard, num);
    }

    /**
     * Called from setDataSource with the main plate whenever a load has a non-empty one.
     */
    public interface CarCardOperateSuccessListener {
        void onCarCardOperateSuccess(String licensePlate);
    }
}
