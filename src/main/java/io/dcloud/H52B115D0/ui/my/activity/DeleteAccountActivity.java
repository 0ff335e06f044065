/*
 * Runs the account-cancellation screen: load an image check code, request an SMS code, then submit
 * the SMS code to delete the account. initData fetches the image on a background thread and hands
 * the bitmap to mHandler, which shows it in checkCodeIv; the same fetch stores the session cookie
 * in YhzxApplication.JSESSIONID. onViewClicked dispatches taps by view id. Sending the SMS code
 * needs a phone number and the image code, and on success locks the send button behind a
 * countdown. Deletion needs the phone number and the SMS code, and on success clears login state
 * and opens HomeActivity. timer, timerTask and timeCount are shared between the timer thread and
 * onDestroy, which cancels any running countdown.
 */
package io.dcloud.H52B115D0.ui.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountActivity extends BaseActivity {

    /**
     * Built in initView from the title bar view, after ButterKnife.bind.
     */
    TitleBar mTitleBar;

    //定时器
    Timer timer;
    //定时器任务
    TimerTask timerTask;
    //定时器剩余时间
    int timeCount = 60;
    /**
     * Filled by ButterKnife.bind in initView through DeleteAccountActivity_ViewBinding; these stay
     * null until initView runs.
     */
    EditText phoneEt;
    EditText checkCodeEt;
    EditText msgCodeEt;
    ImageView checkCodeIv;
    TextView sendCodeTv;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch checkCodeIv. The image thread posts its result here because views cannot be
     * changed off the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null obj means the response was not 200 or the stream could not be decoded; the
            // current image is then left as it is.
            if (msg.obj != null) {
                checkCodeIv.setImageBitmap((Bitmap) msg.obj);
            }
        }

    };

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Binding must come first, since TitleBar and every later handler use the bound views.
        ButterKnife.bind(this);
        mTitleBar=new TitleBar(DeleteAccountActivity.this,findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.setting_title);
    }

    /**
     * Opens CommonH5Activity with the url in the "jumpUrl" extra; taking a String keeps this
     * overload distinct from Activity.startActivity(Intent).
     */
    private void startActivity(String url) {
        Intent intent = new Intent(this, CommonH5Activity.class);
        intent.putExtra("jumpUrl", url);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Loads a fresh image code each time the screen starts, because sendMsgCode needs the user
        // to type it.
        getCheckImg();
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void onDestroy() {
        // Reads the fields into locals because the timer thread also sets them to null; checking
        // and cancelling the local copy avoids a null between the test and the call. Cancelling
        // stops ticks that would otherwise keep updating sendCodeTv after the screen is gone.
        Timer t = timer;
        if (t != null) {
            t.cancel();
            timer = null;
        }
        TimerTask task = timerTask;
        if (task != null) {
            task.cancel();
            timerTask = null;
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.check_code_iv://验证码
                getCheckImg();
                break;
            case R.id.send_msg_code_tv://发送短信验证码
                sendMsgCode();
                break;
            case R.id.delete_account_btn://注销账号
                deleteAccount();
                break;
        }
    }

    private void sendMsgCode() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToasUtil.showLong(getResources().getString(R.string.phone_num_hint));
            return;
        }
        String checkCode = checkCodeEt.getText().toString();
        if (TextUtils.isEmpty(checkCode)) {
            ToasUtil.showLong(getResources().getString(R.string.check_code_hint));
            return;
        }

        // Sends the phone number and the typed image code. The button is disabled only after
        // success, so a failed request leaves it usable for a retry.
        RetrofitFactory.getInstance().sendMsgCode(phone, checkCode)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(DeleteAccountActivity.this) {

                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong("短信验证码已发送");
                        sendCodeTv.setEnabled(false);
                        startTimer();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Shows the server message when there is one, otherwise a fixed fallback
                        // text.
                        ToasUtil.showLong(TextUtils.isEmpty(msg) ? "发送失败" : msg);
                    }
                });
    }

    private void startTimer() {
        // This guard stops a second success during a countdown from starting another timer while
        // the first still runs.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Trace from 60: the ticks show 59s, 58s, down to 0s over sixty seconds. The
                    // sixty-first tick finds 0, re-enables the button with the resend text, resets
                    // timeCount to 60 for the next send and cancels both the timer and the task.
                    if (timeCount > 0) {
                        timeCount--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendCodeTv.setText(timeCount + "s");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendCodeTv.setEnabled(true);
                                sendCodeTv.setText("重新发送");
                            }
                        });
                        timeCount = 60;
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                    }
                }
            };
            // First tick after one second, then one per second at a fixed rate.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private void getCheckImg() {
        // Runs on its own thread because Android does not allow network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL u = null;
                HttpURLConnection connection = null;
                try {
                    // Adding the current time in milliseconds as the v parameter makes each
                    // request URL distinct, so every tap on checkCodeIv asks for a new image.
                    u = new URL(Constant.kBase_url + "/phone/common/image.jsp?v=" + System.currentTimeMillis());
                    connection = (HttpURLConnection) u.openConnection();
                    connection.setRequestMethod("GET");//使用GET方法获取 
                    // Connect and read each time out after 5000 ms; a timeout lands in the
                    // IOException branch and no message is sent.
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setRequestProperty("charset", "UTF-8");
                    Bitmap bitmap = null;
                    if (connection.getResponseCode() == 200) {
                        //获取cookie
                        Map<String, List<String>> headers = connection.getHeaderFields();
                        List<String> cookies = headers.get("Set-Cookie");

                        if (cookies != null && cookies.size() > 0) {
                            for (String cookie : cookies) {
                                // For a header such as "JSESSIONID=abc; Path=/", splitting on ';'
                                // and then on '=' keeps "abc". If several cookies match, the last
                                // one wins.
                                if (cookie.contains("JSESSIONID")) {
                                    YhzxApplication.JSESSIONID = cookie.split(";")[0].split("=")[1];
                                }
                            }
                        }

                        //把得到的流转化为bitmap
                        bitmap = BitmapFactory.decodeStream(connection
                                .getInputStream());
                    }

                    // Sent even when bitmap is null; the handler skips null values.
                    Message msg = new Message();
                    msg.obj = bitmap;
                    mHandler.sendMessage(msg);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure alike, releasing the connection after the
                    // image stream has been read.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void deleteAccount() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToasUtil.showLong(getResources().getString(R.string.phone_num_hint));
            return;
        }
        String msgCode = msgCodeEt.getText().toString();
        if (TextUtils.isEmpty(msgCode)) {
            ToasUtil.showLong(getResources().getString(R.string.input_msg_code));
            return;
        }
        // The loading indicator is hidden in onHandleComplete rather than in the success or error
        // branch.
        showLoadding();
        // The SMS code comes first and the phone number second, the reverse of the order
        // sendMsgCode uses.
        RetrofitFactory.getInstance().deleteAccount(msgCode, phone)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(DeleteAccountActivity.this) {

                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong("注销成功");
                        // Clears the stored login, notifies EventBus subscribers with an empty
                        // UserModel and logs out of IM through LoginActivity, all before
                        // navigating home.
                        SharedPreferencesUtil.loginOut();
                        EventBus.getDefault().post(new UserModel());
                        LoginActivity.logoutIM();
                        goNativeHomePage();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Shows the server message when there is one, otherwise a fixed failure
                        // text.
                        ToasUtil.showLong(TextUtils.isEmpty(msg) ? "注销失败" : msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    private void goNativeHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("open_tab", 0);
        startActivity(intent);
    }
}
