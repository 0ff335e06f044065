/*
 * Shows a three-page intro pager with a personal-information consent dialog over it, linking to
 * the user agreement and privacy pages. The agree button stays disabled during a countdown driven
 * by a Timer whose ticks post text updates to the UI thread. Back or cancel finishes the activity;
 * agreeing requests permissions, starts third-party setup and queues the first auto-advance. From
 * then on a Handler message with what 0 moves to the next page every five seconds, and reaching
 * the last page by timeout or by dragging past it marks first launch done and opens the home
 * screen once, guarded by canJumpPage.
 */
package io.dcloud.H52B115D0.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.home.activity.JustUrlH5Activity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity {
    private ViewPager mIn_vp;
    ArrayList<View> mViewList;
    private static final String TAG = "GuideActivity";
    /**
     * isLastPage is set in onPageSelected and isDragPage while the user drags; together they
     * detect a push past the final page.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    /**
     * Cleared before either path calls startIntent, so the handler timeout and a drag on the last
     * page cannot both open the home screen.
     */
    private boolean canJumpPage = true;
    Timer timer;
    TimerTask timerTask;
    /**
     * Countdown value: the first tick at 1 s shows "(5s)", the tick at 6 s shows "(0s)", and the
     * tick at 7 s enables the button and stops the timer.
     */
    int timeCount = 6;

    @Override
    public int initLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        SystemBarTintUtils.setTransparentStatusBar(this);
        mIn_vp = (ViewPager) findViewById(R.id.in_viewpager);
        initGuideView();
        // The consent dialog opens each time this activity starts, with the pager visible
        // underneath.
        showPravicyDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void showPravicyDialog() {
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle("个人信息保护指引");
        // The message is built by appending in order the intro text, the agreement link, the
        // joining word, the privacy link and the closing text.
        dialog.getMessageTv().append(getResources().getString(R.string.guide_privacy_start));
        SpannableString s1 = new SpannableString(getResources().getString(R.string.protocol_user));//用户协议
        s1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity("https://files.example/%23member/UserAgreement.html");
            }
        }, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getMessageTv().append(s1);
        dialog.getMessageTv().append(getResources().getString(R.string.with));//和
        SpannableString s2 = new SpannableString(getResources().getString(R.string.protocol_private));
        s2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity("https://files.example/%23member/PrivacyProtocol.html");
            }
        }, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getMessageTv().append(s2);
        dialog.getMessageTv().append(getResources().getString(R.string.guide_privacy_end));

        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        dialog.getMessageTv().setMovementMethod(LinkMovementMethod.getInstance());
        //设置不可点击后倒计时结束变为可点击
        dialog.getSureBtn().setEnabled(false);
        startTimer(dialog.getSureBtn());
        // Sets the plain label while the button is disabled; the first tick replaces it with the
        // counted label.
        dialog.setSureText(getResources().getString(R.string.agree));//同意
        //点击外部不可取消，返回键关闭页面
        dialog.setCanceledOnTouchOutside(false);
        // Back closes both the dialog and the activity and returns true to consume the key; other
        // keys return false for default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    //这里关闭退出Activity
                    dialogInterface.dismiss();
                    finish();
                    return true;
                } else
                    return false;
            }
        });
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求权限，初始化第三方
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission();
                }
                YhzxApplication.getInstance().initThirdApp();
                dialog.dismiss();

                // Starts the auto-advance chain: the first page change comes 5 s after agreeing,
                // and later ones are queued by onPageSelected.
                mHandler.sendEmptyMessageDelayed(0, 5000);
            }
        });
        dialog.show();
    }

    private void startTimer(final TextView sureTv) {
        // Guard so a repeat call does not start a second countdown.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, so every view change is posted
                    // through runOnUiThread.
                    if (timeCount > 0) {
                        timeCount--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sureTv.setText(getResources().getString(R.string.agree) + "(" + timeCount + "s)");//同意
                            }
                        });
                    } else {
                        //结束倒计时
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sureTv.setEnabled(true);
                                sureTv.setText(getResources().getString(R.string.agree));//同意
                            }
                        });
                        // Cancelling from inside the task stops further runs, and the cleared
                        // fields let startTimer create a new timer later.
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
            // First tick after 1 s, then every 1 s; fixed-rate scheduling lets late ticks catch up
            // instead of drifting.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    /**
     * A String overload of startActivity that opens the in-app web page activity with the address
     * under the extra key "jumpUrl".
     */
    private void startActivity(String url) {//跳转网页
        Intent intent = new Intent(GuideActivity.this, JustUrlH5Activity.class);
        intent.putExtra("jumpUrl", url);
        startActivity(intent);
    }

    private void initGuideView() {
        mViewList = new ArrayList<>();//将要分页显示的View装入数组中
        LayoutInflater lf = LayoutInflater.from(this);
        // Inflated with no parent because the adapter adds each view to the pager container
        // itself.
        View view1 = lf.inflate(R.layout.we_indicator1, null);
        View view2 = lf.inflate(R.layout.we_indicator2, null);
        View view3 = lf.inflate(R.layout.we_indicator3, null);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);

        mIn_vp.setAdapter(new ViewPagerAdatper());
        mIn_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//监听viewpager滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "onPageScrolled:" + position + ";positionOffset:" + positionOffset + ";positionOffsetPixels:" + positionOffsetPixels);
                Log.i(TAG, isLastPage + "   " + isDragPage + "   " + positionOffsetPixels);
                // While dragging on the last page there is no next page to scroll into, so an
                // offset of 0 is taken as a push past the end.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false;
                    startIntent();
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected:" + position);
                // For three pages the last index is 2.
                isLastPage = (position == mViewList.size() - 1);
                // Queues a 5 s auto-advance for the newly selected page (replacing the pending one).
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageScrollStateChanged:" + state);
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; idle (0) and settling (2) clear the
                // flag.
                isDragPage = state == 1;
            }
        });
    }


    public void startIntent() {
        //进入引导页，修改表示符，表示曾经进入过引导页
        SharedPreferencesUtil.setFirstOpen(false);
        Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 定义一个handler，延时跳转到主页
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isLastPage) {//如果当前为最后一页，进入首页
                if (canJumpPage) {
                    canJumpPage = false;
                    startIntent();
                }
            } else {
                // Advancing fires onPageSelected, which queues the next message, e.g. agree at 0
                // s, page 1 at 5 s, last page at 10 s, home at 15 s.
                int currentItem = mIn_vp.getCurrentItem();
                mIn_vp.setCurrentItem(currentItem + 1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops the auto-advance, and cancelling the timer stops
        // countdown ticks that would post updates to this activity's views.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        Timer t = timer;
        if (t != null) {
            t.cancel();
            timer = null;
        }
    }


    /**
     * Serves the three prebuilt views; instantiateItem adds a view to the container and returns
     * that same view as its key, which isViewFromObject matches by identity.
     */
    public class ViewPagerAdatper extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.i(TAG, "instantiateItem position:" + position);
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is found by position in the list, since each key is the view itself.
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
