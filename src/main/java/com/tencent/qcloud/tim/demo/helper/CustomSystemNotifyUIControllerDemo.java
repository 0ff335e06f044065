/*
 * Renders a custom system message inside a chat message item, choosing one of four cards from the
 * message's type string. onDraw inflates the shared content layout, binds every view into fields
 * and calls showMessageUi. showMessageUi maps the type to a case, fills the matching card from the
 * pushed message at once, then requests fuller data from the server by an id taken from that
 * message. On success the response is stored in loadDataSystemMessage and the same card is filled
 * again, so a card can show pushed values first and server values afterward. The view fields and
 * mSystemMessage are shared by these steps, so onDraw must run before any show or load method.
 */
package com.tencent.qcloud.tim.demo.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.helper.CustomSystemMessage;
import com.tencent.qcloud.tim.uikit.http.interceptor.RetrofitFactory;
import com.tencent.qcloud.tim.uikit.http.observer.BaseObserver;
import com.tencent.qcloud.tim.uikit.http.scheduler.RxSchedulers;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;

/**
 * One instance holds the views of one bound message. Each onDraw call replaces every view field
 * and mSystemMessage, so an instance reused for another message drops its earlier bindings.
 */
public class CustomSystemNotifyUIControllerDemo implements View.OnClickListener {
    private static final String TAG = CustomSystemNotifyUIControllerDemo.class.getSimpleName();
    /**
     * Message passed to the most recent onDraw; showMessageUi and the load methods read its type
     * and request ids from here.
     */
    CustomSystemMessage mSystemMessage;
    private MessageInfo mMessageInfo;
    private int mPosition;

    /**
     * Views of the card for type "教师考勤通知", filled by showTeacherAttendance.
     */
    TextView jiaoshikaoqinshijianduanTv;
    TextView quanxiaocanyukaoqinTv;
    TextView jiaoshiYijingkaoqinTv;
    TextView jiaoshiWeikaoqinTv;
    LinearLayout jiaoshikaoqinLayout;

    /**
     * Views of the card for type "学生考勤通知", filled by showStudentAttendance.
     */
    TextView xueshengkaoqinBanjimingchengTv;
    TextView xueshengkaoqinKaoqinshijianduanTv;
    TextView xueshengBanjirenshuTv;
    TextView xueshengYikaoqinTv;
    TextView xueshengWeikaoqinTv;
    TextView xueshengQingjiaTv;
    TextView xueshengKuangkeTv;
    TextView xueshengChidaoTv;
    LinearLayout xueshengkaoqinLayout;

    /**
     * Views of the card for type "家庭作业通知", filled by showHomework.
     */
    TextView jiatingzuoyeBanjimingchengTv;
    TextView jiatingzuoyeFabujiaoshiTv;
    TextView jiatingzuoyetongzhiZuoyekemuTv;
    TextView jiatingzuoyetongzhiJiazhangqianshouTv;
    TextView jiatingzuoyetongzhiYijiaozuoyeTv;
    TextView jiatingzuoyetongzhiJiaoshipigaiTv;
    TextView jiatingzuoyetongzhiWeiqianshouTv;
    TextView jiatingzuoyetongzhiWeijiaozuoyeTv;
    LinearLayout jiatingzuoyetongzhiLayout;

    /**
     * Views of the card for type "学校发布通知", filled by showSchoolNotify.
     */
    TextView xuexiaofabutongzhiFasongrenTv;
    TextView xuexiaofabutongzhiJieshouqunTv;
    TextView xuexiaofabutongzhiContentTv;
    TextView xuexiaofabutongzhiJieshouzongrenshuTv;
    TextView xuexiaofabutongzhiYiyueweiyueTv;
    LinearLayout xuexiaofabutongzhiLayout;

    /**
     * Last non-null server response from any of the four load methods. It is written just before
     * the matching show method runs and is read nowhere else in this class.
     */
    CustomSystemMessage loadDataSystemMessage;

    public CustomSystemNotifyUIControllerDemo() {
    }

    /**
     * Builds the content view for one message: inflates the layout, adds it to parent, binds all
     * views and fills the card. The lookups come before showMessageUi because every show method
     * writes into these fields without a null check.
     */
    public void onDraw(ICustomMessageViewGroup parent, CustomSystemMessage systemMessage) {
        mSystemMessage = systemMessage;
        // The application instance, not a context taken from parent, is the context used for
        // inflation.
        Context context = YhzxApplication.getInstance();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root and attachToRoot false, inflate returns the new root view unattached,
        // so parent.addMessageContentView is what places it in the message item.
        View contenView = inflater.inflate(R.layout.message_adapter_content_system_message, null, false);
        parent.addMessageContentView(contenView);

        // All four cards live in the same inflated layout; each group of lookups below binds one
        // card.
        jiaoshikaoqinshijianduanTv = contenView.findViewById(R.id.jiaoshikaoqinshijianduan_tv);
        quanxiaocanyukaoqinTv = contenView.findViewById(R.id.quanxiaocanyukaoqin_tv);
        jiaoshiYijingkaoqinTv = contenView.findViewById(R.id.jiaoshi_yijingkaoqin_tv);
        jiaoshiWeikaoqinTv = contenView.findViewById(R.id.jiaoshi_weikaoqin_tv);
        jiaoshikaoqinLayout = contenView.findViewById(R.id.jiaoshikaoqin_layout);

        xueshengkaoqinBanjimingchengTv = contenView.findViewById(R.id.xueshengkaoqin_banjimingcheng_tv);
        xueshengkaoqinKaoqinshijianduanTv = contenView.findViewById(R.id.xueshengkaoqin_kaoqinshijianduan_tv);
        xueshengBanjirenshuTv = contenView.findViewById(R.id.xuesheng_banjirenshu_tv);
        xueshengYikaoqinTv = contenView.findViewById(R.id.xuesheng_yikaoqin_tv);
        xueshengWeikaoqinTv = contenView.findViewById(R.id.xuesheng_weikaoqin_tv);
        xueshengQingjiaTv = contenView.findViewById(R.id.xuesheng_qingjia_tv);
        xueshengKuangkeTv = contenView.findViewById(R.id.xuesheng_kuangke_tv);
        xueshengChidaoTv = contenView.findViewById(R.id.xuesheng_chidao_tv);
        xueshengkaoqinLayout = contenView.findViewById(R.id.xueshengkaoqin_layout);

        jiatingzuoyeBanjimingchengTv = contenView.findViewById(R.id.jiatingzuoye_banjimingcheng_tv);
        jiatingzuoyeFabujiaoshiTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_fabujiaoshi_tv);
        jiatingzuoyetongzhiZuoyekemuTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_zuoyekemu_tv);
        jiatingzuoyetongzhiJiazhangqianshouTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_jiazhangqianshou_tv);
        jiatingzuoyetongzhiYijiaozuoyeTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_yijiaozuoye_tv);
        jiatingzuoyetongzhiJiaoshipigaiTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_jiaoshipigai_tv);
        jiatingzuoyetongzhiWeiqianshouTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_weiqianshou_tv);
        jiatingzuoyetongzhiWeijiaozuoyeTv = contenView.findViewById(R.id.jiatingzuoyetongzhi_weijiaozuoye_tv);
        jiatingzuoyetongzhiLayout = contenView.findViewById(R.id.jiatingzuoyetongzhi_layout);

        xuexiaofabutongzhiFasongrenTv = contenView.findViewById(R.id.xuexiaofabutongzhi_fasongren_tv);
        xuexiaofabutongzhiJieshouqunTv = contenView.findViewById(R.id.xuexiaofabutongzhi_jieshouqun_tv);
        xuexiaofabutongzhiContentTv = contenView.findViewById(R.id.xuexiaofabutongzhi_content_tv);
        xuexiaofabutongzhiJieshouzongrenshuTv = contenView.findViewById(R.id.xuexiaofabutongzhi_jieshouzongrenshu_tv);
        xuexiaofabutongzhiYiyueweiyueTv = contenView.findViewById(R.id.xuexiaofabutongzhi_yiyueweiyue_tv);
        xuexiaofabutongzhiLayout = contenView.findViewById(R.id.xuexiaofabutongzhi_layout);

        // The four card layouts share this object as their click listener.
        jiaoshikaoqinLayout.setOnClickListener(this);

        xueshengkaoqinLayout.setOnClickListener(this);

        jiatingzuoyetongzhiLayout.setOnClickListener(this);

        xuexiaofabutongzhiLayout.setOnClickListener(this);

        // Runs last, after every view field is bound.
        showMessageUi();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Returns without showing any card when the message is null or its type is null or empty.
     */
    private void showMessageUi() {
        if (mSystemMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(mSystemMessage.getType())) {
            return;
        }
        // A switch on a null String throws, and the isEmpty check above rules that out.
        String type = mSystemMessage.getType();
        // -1 remains for any type string outside the four literals; the second switch then matches
        // no case, so no card is shown and no request is sent.
        int customType = -1;
        switch (type) {
            case "教师考勤通知":
                customType = 0;
                break;
            case "学生考勤通知":
                customType = 1;
                break;
            case "家庭作业通知":
                customType = 2;
                break;
            case "学校发布通知":
                customType = 3;
                break;
        }
        // Each case fills the card from the pushed message first, so it shows at once, then starts
        // the request. For example, type "学生考勤通知" sets customType to 1, which calls
        // showStudentAttendance(mSystemMessage) and then loadStudentAttendance().
        switch (customType) {
            case 0:
                showTeacherAttendance(mSystemMessage);
                loadTeacherAttendance();
                break;
            case 1:
                showStudentAttendance(mSystemMessage);
                loadStudentAttendance();
                break;
            case 2:
                showHomework(mSystemMessage);
                loadHomeworkData();
                break;
            case 3:
                showSchoolNotify(mSystemMessage);
                loadShoolNotifyData();
                break;
        }
    }

    //教师考勤消息
    private void loadTeacherAttendance() {
        // Requests by mSystemMessage.getId(). The observable goes through RxSchedulers.compose()
        // before subscribing, and the BaseObserver is built with the application context.
        RetrofitFactory.getInstance().getTeacherAttendanceData(mSystemMessage.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {

                    @Override
                    protected void onHandleSuccess(CustomSystemMessage teacherAttendanceData) {
                        // A null body leaves the card as filled from the pushed message; a
                        // non-null one is kept in loadDataSystemMessage and redraws the card. The
                        // callback writes through the view fields, so it updates whatever views
                        // the latest onDraw on this instance bound.
                        if (teacherAttendanceData != null) {
                            loadDataSystemMessage = teacherAttendanceData;
                            showTeacherAttendance(loadDataSystemMessage);
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        // Errors get only the BaseObserver default handling, and the card keeps
                        // its pushed values.
                        super.onHandleError(errorMsg);
                    }
                });
    }

    /**
     * The time range is written only when both start and end are non-empty. Otherwise the text
     * view keeps what it had, so a later response with an empty end time leaves the earlier range
     * in place. The three counts are always rewritten through String.format with resource format
     * strings.
     */
    private void showTeacherAttendance(CustomSystemMessage teacherAttendanceData) {
        jiaoshikaoqinLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(teacherAttendanceData.getStartTime()) && !TextUtils.isEmpty(teacherAttendanceData.getEndTime())) {
            jiaoshikaoqinshijianduanTv.setText(teacherAttendanceData.getStartAndEndTime());
        }
        quanxiaocanyukaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.quanxiaocanyukaoqin), teacherAttendanceData.getAllNum()));
        jiaoshiYijingkaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.yijingkaoqin), teacherAttendanceData.getAttendanceNum()));
        jiaoshiWeikaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.weikaoqin), teacherAttendanceData.getNoAttendanceNum()));
    }

    //学生考勤消息
    private void loadStudentAttendance() {
        // Same flow as loadTeacherAttendance and keyed by the same getId() value, but it calls the
        // student attendance request and redraws the student card.
        RetrofitFactory.getInstance().getStudentAttendanceData(mSystemMessage.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {

                    @Override
                    protected void onHandleSuccess(CustomSystemMessage studentAttendanceData) {
                        // A non-null response replaces the pushed values shown by
                        // showStudentAttendance; a null one changes nothing.
                        if (studentAttendanceData != null) {
                            loadDataSystemMessage = studentAttendanceData;
                            showStudentAttendance(loadDataSystemMessage);
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }
                });
    }

    /**
     * Class name and time range follow the keep-if-empty rule. The six counts are always
     * rewritten, and the weikaoqin format string is shared with the teacher card.
     */
    private void showStudentAttendance(CustomSystemMessage studentAttendanceData) {
        xueshengkaoqinLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(studentAttendanceData.getClassName())) {
            xueshengkaoqinBanjimingchengTv.setText(studentAttendanceData.getClassName());
        }
        if (!TextUtils.isEmpty(studentAttendanceData.getStartTime()) && !TextUtils.isEmpty(studentAttendanceData.getEndTime())) {
            xueshengkaoqinKaoqinshijianduanTv.setText(studentAttendanceData.getStartAndEndTime());
        }
        xueshengBanjirenshuTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.banjirenshu), studentAttendanceData.getAllNum()));
        xueshengYikaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.yikaoqin), studentAttendanceData.getAttendanceNum()));
        xueshengWeikaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.weikaoqin), studentAttendanceData.getNoAttendanceNum()));
        xueshengQingjiaTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.qingjia), studentAttendanceData.getLeaveNum()));
        xueshengKuangkeTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.kuangke), studentAttendanceData.getTruancyNum()));
        xueshengChidaoTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.chidao), studentAttendanceData.getLateNum()));
    }

    //家庭作业通知
    private void loadHomeworkData() {
        // Keyed by getHomewordId() rather than getId(), unlike the two attendance requests.
        RetrofitFactory.getInstance().getHomeworkData(mSystemMessage.getHomewordId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {

                    @Override
                    protected void onHandleSuccess(CustomSystemMessage homeworkData) {
                        // A non-null response is stored and redraws the homework card; a null one
                        // leaves the pushed values.
                        if (homeworkData != null) {
                            loadDataSystemMessage = homeworkData;
                            showHomework(loadDataSystemMessage);
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }
                });
    }

    /**
     * Class, sender and subject are written only when non-empty. Sender and subject are wrapped in
     * format strings, while the class name is set as is. The five counts are always rewritten.
     */
    private void showHomework(CustomSystemMessage homeworkData) {
        jiatingzuoyetongzhiLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(homeworkData.getClassName())) {
            jiatingzuoyeBanjimingchengTv.setText(homeworkData.getClassName());
        }
        if (!TextUtils.isEmpty(homeworkData.getSendName())) {
            jiatingzuoyeFabujiaoshiTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.fabujiaoshi), homeworkData.getSendName()));
        }
        if (!TextUtils.isEmpty(homeworkData.getSubject())) {
            jiatingzuoyetongzhiZuoyekemuTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.zuoyekemu), homeworkData.getSubject()));
        }
        jiatingzuoyetongzhiJiazhangqianshouTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.jiazhangqianshou), homeworkData.getReadNum()));
        jiatingzuoyetongzhiYijiaozuoyeTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.homework_notify_yijiaozuoye), homeworkData.getSubmitNum()));
        jiatingzuoyetongzhiJiaoshipigaiTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.jiaoshipigai), homeworkData.getCorrectNum()));
        jiatingzuoyetongzhiWeiqianshouTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.weiqianshou), homeworkData.getUnreadNum()));
        jiatingzuoyetongzhiWeijiaozuoyeTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.homework_notify_weijiaozuoye), homeworkData.getNoSubmitNum()));
    }

    //学校发布通知
    private void loadShoolNotifyData() {
        // Keyed by getJxtMessageAuditId(), a third id field distinct from the other requests.
        RetrofitFactory.getInstance().getSchoolData(mSystemMessage.getJxtMessageAuditId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {

                    @Override
                    protected void onHandleSuccess(CustomSystemMessage schooldetailsData) {
                        // A non-null response is stored and redraws the school card; a null one
                        // leaves the pushed values.
                        if (schooldetailsData != null) {
                            loadDataSystemMessage = schooldetailsData;
                            showSchoolNotify(loadDataSystemMessage);
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }
                });
    }

    /**
     * Sender, group and content are set as raw strings and only when non-empty, so an empty value
     * in the server response keeps the pushed text.
     */
    private void showSchoolNotify(CustomSystemMessage schooldetailsData) {
        xuexiaofabutongzhiLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(schooldetailsData.getSendName())) {
            xuexiaofabutongzhiFasongrenTv.setText(schooldetailsData.getSendName());
        }
        if (!TextUtils.isEmpty(schooldetailsData.getGroupName())) {
            xuexiaofabutongzhiJieshouqunTv.setText(schooldetailsData.getGroupName());
        }
        if (!TextUtils.isEmpty(schooldetailsData.getContent())) {
            xuexiaofabutongzhiContentTv.setText(schooldetailsData.getContent());
        }
        // The total count is always rewritten, even when it comes from the pushed message before
        // the response arrives.
        xuexiaofabutongzhiJieshouzongrenshuTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.tongzhijieshouzongrenshu), schooldetailsData.getAllNum()));
        // One format string takes two arguments, read count then unread count, so swapping them
        // would swap the displayed values.
        xuexiaofabutongzhiYiyueweiyueTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.yiyueweiyue), schooldetailsData.getReadNum(), schooldetailsData.getUnreadNum()));
    }
}
