/*
 * Runs a two-step tipping payment. One of four show methods opens a shared amount dialog, and its
 * OK button sends a step-one request for that tipping target with the entered amount. A non-null
 * step-one result is kept in mDashangModel1, and a pay dialog then offers the "wx" and "zfb"
 * channels. Each channel button sends step two with the stored pay water id and its channel code.
 * On step-two success the matching step-three call fetches payment data and hands off to
 * PayUtils.toWxPay or to WebActivity. hideDialog closes the flow on each error callback and before
 * each hand-off.
 */
package io.dcloud.H52B115D0.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.activity.WebActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.DashangModel1;
import io.dcloud.H52B115D0.homework.utils.PayUtils;
import io.dcloud.H52B115D0.homework.widgets.DashangDialog;
import io.dcloud.H52B115D0.homework.widgets.PayDialog;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.util.ToasUtil;

/**
 * 文件描述：打赏
 */
public class DashangUtil {

    /**
     * Optional listener. startDashang fires on each OK click and endDashang fires from hideDialog;
     * a null value just skips both.
     */
    DashangCallback mDashangCallback;
    /**
     * Builds both dialogs and every BaseObserver. Step three casts it to Activity and starts
     * activities from it, so those paths need an Activity here.
     */
    Context mContext;
    DashangDialog mDashangDialog;
    /**
     * Created lazily on the first successful step one. Its two click listeners are attached only
     * then.
     */
    PayDialog mPayDialog;
    /**
     * Step-one result. Step two reads its pay water id and the WeChat step three also reads its
     * pay fund, so it must be set before the pay dialog appears; showPayDialog is only called
     * right after it is assigned.
     */
    DashangModel1 mDashangModel1;

    /**
     * No dialog is built here; the first show call creates the amount dialog.
     */
    public DashangUtil(Context context) {
        mContext = context;
    }

    public void showDatashangDialog(String jxtHomeworkRecordId, String jxtStudentId) {
        // The amount dialog is created once per instance and shared by all four show methods; its
        // OK listener is set on every call, so it pays for this call's ids.
        if (null == mDashangDialog) {
            mDashangDialog = new DashangDialog(mContext);
        }
        mDashangDialog.setOkBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDashangCallback) {
                    mDashangCallback.startDashang();
                }
                toDashangStep1(jxtHomeworkRecordId, jxtStudentId);
            }
        });
        mDashangDialog.show();
    }

    /**
     * 课堂直播打赏
     *
     * @param memberId
     */
    public void showLiveshangDialog(String memberId, String jxtSchoolId, String className) {
        if (null == mDashangDialog) {
            mDashangDialog = new DashangDialog(mContext);
        }
        // Replacing the listener makes the dialog's next OK tip this member, school and class; the
        // amount dialog is the same instance the other show methods use.
        mDashangDialog.setOkBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDashangCallback) {
                    mDashangCallback.startDashang();
                }
                 toLiveDashangStep1(memberId, jxtSchoolId, className);
            }
        });
        mDashangDialog.show();

    }

    /**
     * 课堂直播打赏
     *
     * @param teacherId
     */
    public void showKetaiDaShangDialog(String teacherId, String studentId) {
        if (null == mDashangDialog) {
            mDashangDialog = new DashangDialog(mContext);
        }
        // The teacher and student ids are captured by the listener, so they stay fixed until
        // another show call swaps the listener.
        mDashangDialog.setOkBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDashangCallback) {
                    mDashangCallback.startDashang();
                }
                toKetaiDashangStep1(teacherId, studentId);
            }
        });
        mDashangDialog.show();
    }

    /**
     * 校园电视台打赏
     *
     * @param tvId
     */
    public void showSchoolTelevisionLiveDaShangDialog(String tvId) {
        if (null == mDashangDialog) {
            mDashangDialog = new DashangDialog(mContext);
        }
        // Only the tvId is captured; the amount is read later, when step one runs.
        mDashangDialog.setOkBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDashangCallback) {
                    mDashangCallback.startDashang();
                }
                toSchoolTvDashangStep1(tvId);
            }
        });
        mDashangDialog.show();
    }

    //校园电视台赏金
    private void toSchoolTvDashangStep1(String tvId) {
        // The amount is read from the dialog when OK is pressed, not when the dialog opened, and
        // it comes first in this request's arguments, before tvId.
        RetrofitFactory.getInstance().getSchoolTvDashangStep1(
                mDashangDialog.getDashangCount(),
                tvId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DashangModel1>(mContext) {
                    @Override
                    protected void onHandleSuccess(DashangModel1 dashangModel1) {
                        // A null body neither opens the pay dialog nor calls hideDialog, so the
                        // amount dialog stays up and endDashang is not sent.
                        if (null != dashangModel1) {
                            mDashangModel1 = dashangModel1;
                            showPayDialog();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // The error text is toasted, then hideDialog sends endDashang and
                        // dismisses both dialogs.
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    //课堂直播赏金
    private void toLiveDashangStep1(String memberId, String jxtSchoolId, String className) {
        // Here the ids come first and the amount is the last argument.
        RetrofitFactory.getInstance().getLiveDashangStep1(
                memberId,
                jxtSchoolId,
                className,
                mDashangDialog.getDashangCount())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DashangModel1>(mContext) {
                    @Override
                    protected void onHandleSuccess(DashangModel1 dashangModel1) {
                        if (null != dashangModel1) {
                            mDashangModel1 = dashangModel1;
                            showPayDialog();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    //客态直播赏金第一步
    private void toKetaiDashangStep1(String teacherId, String studentId) {
        // The amount goes first, followed by the teacher and student ids.
        RetrofitFactory.getInstance().getKetaiDashangStep1(
                mDashangDialog.getDashangCount(),
                teacherId,
                studentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DashangModel1>(mContext) {
                    @Override
                    protected void onHandleSuccess(DashangModel1 dashangModel1) {
                        if (null != dashangModel1) {
                            mDashangModel1 = dashangModel1;
                            showPayDialog();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * Step one for the homework tip started from showDatashangDialog; the amount is the last
     * argument.
     */
    private void toDashangStep1(String jxtHomeworkRecordId, String jxtStudentId) {
        RetrofitFactory.getInstance().getDashangStep1(
                jxtHomeworkRecordId,
                jxtStudentId,
                mDashangDialog.getDashangCount())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DashangModel1>(mContext) {
                    @Override
                    protected void onHandleSuccess(DashangModel1 dashangModel1) {
                        if (null != dashangModel1) {
                            mDashangModel1 = dashangModel1;
                            showPayDialog();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // Unlike the other three step-one handlers, no toast is shown here; only
                        // the superclass handling runs before the dialogs close.
                        super.onHandleError(msg);
                        hideDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    private void showPayDialog() {
        // Because the listeners read mDashangModel1 when clicked, a reused pay dialog still pays
        // the newest step-one order.
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(mContext);
            mPayDialog.setWxClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDashangStep2("wx");
                }
            });
            mPayDialog.setZfbClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDashangStep2("zfb");
                }
            });
        }
        mPayDialog.show();
    }

    private void toDashangStep2(final String thirdPay) {
        // The pay water id from step one identifies the order, and thirdPay selects the channel.
        RetrofitFactory.getInstance().getDashangStep2(
                mDashangModel1.getPayWaterId(),
                thirdPay)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(mContext) {
                    @Override
                    protected void onHandleSuccess(Object obj) {
                        // thirdPay is always one of the two literals passed by the pay dialog
                        // listeners, so equals never sees null here. Any other value would only
                        // close the dialogs.
                        if (thirdPay.equals("wx")) {
                            toDashangStep3Wx();
                        } else if (thirdPay.equals("zfb")) {
                            toDashangStep3Zfb();
                        } else {
                            hideDialog();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        hideDialog();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }


    private void toDashangStep3Wx() {
        RequestParams params = new RequestParams();
        // The WeChat request posts the water id and the step-one price; the text returned to
        // onPaySuccess is passed unchanged to PayUtils.toWxPay.
        params.add("waterId", mDashangModel1.getPayWaterId());
        params.add("price", mDashangModel1.getPayfund());
        HttpClient.post("/app/wxpay/getWXPay_android.html",
                params,
                new HttpClient.WtmHttpResultCallback<String>() {
                    @Override
                    public void onPaySuccess(String jsonObj) {
                        super.onPaySuccess(jsonObj);
                        // Dialogs close and endDashang fires before the external payment starts.
                        // That callback marks the end of the in-app steps, not a finished payment.
                        hideDialog();
                        PayUtils.toWxPay((Activity) mContext, jsonObj);
                    }

                    @Override
                    public void onSuccessTrue(int code, Headers headers, String payData) {

                    }

                    @Override
                    public void onSuccessFalse(int code, Headers headers, String data, String msg) {
                        hideDialog();
                    }
                });
    }


    private void toDashangStep3Zfb() {
        RequestParams params = new RequestParams();
        // This channel posts only the payWaterId, without a price.
        params.add("payWaterId", mDashangModel1.getPayWaterId());
        HttpClient.post("/wapAlipay/alipay.html",
                params,
                new HttpClient.WtmHttpResultCallback<String>() {

                    @Override
                    public void onPaySuccess(String jsonObj) {
                        super.onPaySuccess(jsonObj);
                        hideDialog();
                        // The returned content is passed to WebActivity under jumpUrl, with the
                        // load_html flag set to true.
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("jumpUrl", jsonObj);
                        intent.putExtra("load_html", true);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onSuccessTrue(int code, Headers headers, String payData) {

                    }

                    @Override
                    public void onSuccessFalse(int code, Headers headers, String data, String msg) {
                        // The server message is toasted before closing, as in the step-one
                        // handlers.
                        ToasUtil.showLong(msg);
                        hideDialog();
                    }
                });
    }

    /**
     * The null checks let this run before the pay dialog exists, as on a step-one error.
     * endDashang is sent first, then both dialogs are dismissed.
     */
    private void hideDialog() {
        if (mDashangCallback != null) {
            mDashangCallback.endDashang();
        }
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        if (mDashangDialog != null) {
            mDashangDialog.dismiss();
        }
    }


    public void setDashangCallback(DashangCallback dashangCallback) {
        mDashangCallback = dashangCallback;
    }

    /**
     * startDashang fires when the amount is confirmed, before any request. endDashang fires on
     * each hideDialog, which covers errors and the hand-off to a payment channel but not a null
     * step-one result.
     */
    public interface DashangCallback {
        void startDashang();

        void endDashang();
    }
}
