/*
 * Renders one custom system notification inside a chat message bubble and keeps a local database
 * record of it while it still needs attention. onDraw inflates the layout, binds every view field
 * and gets a CustomSystemMessage either from the MessageInfo or by parsing the JSON payload of the
 * message's custom element. showMessageUi then picks one of four sections by the message type: it
 * first draws it from the message's own data, then asks the server for current counts and draws it
 * again when they arrive. Each draw also saves or deletes the local record, depending on whether
 * the notice is still pending. A tap posts the message on EventBus and removes the local record.
 */
package com.tencent.qcloud.tim.uikit.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.database.CustemSystemMessageDb;
import com.tencent.qcloud.tim.uikit.database.CustemSystemMessageDeleteData;
import com.tencent.qcloud.tim.uikit.http.interceptor.RetrofitFactory;
import com.tencent.qcloud.tim.uikit.http.observer.BaseObserver;
import com.tencent.qcloud.tim.uikit.http.scheduler.RxSchedulers;
import com.tencent.qcloud.tim.uikit.modules.chat.StartH5Model;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用来填充和显示自定义通知消息
 */
public class CustomSystemNotifyUIController implements View.OnClickListener {

    private static final String TAG = CustomSystemNotifyUIController.class.getSimpleName();

    /**
     * Notification being shown; set by onDraw and changed in place by the server callbacks, which
     * copy fresh counts into it before redrawing.
     */
    CustomSystemMessage mSystemMessage;


    /**
     * 教师课程考勤提醒
     */
    LinearLayout jiaoshikaoqinLayout;
    //  教师 考勤时间段
    TextView jiaoshikaoqinshijianduanTv;
    // 教师 全校参与考勤
    TextView quanxiaocanyukaoqinTv;
    //  教师  已经考勤
    TextView jiaoshiYijingkaoqinTv;
    //  教师  未考勤
    TextView jiaoshiWeikaoqinTv;


    /**
     * 学生课程考勤提醒
     */
    LinearLayout xueshengkaoqinLayout;
    TextView xueshengkaoqinBanjimingchengTv;
    TextView xueshengkaoqinKaoqinshijianduanTv;
    TextView xueshengBanjirenshuTv;
    TextView xueshengYikaoqinTv;
    TextView xueshengWeikaoqinTv;
    TextView xueshengQingjiaTv;
    TextView xueshengKuangkeTv;
    TextView xueshengChidaoTv;


    /**
     * 家庭作业通知
     */
    LinearLayout jiatingzuoyetongzhiLayout;
    TextView jiatingzuoyeBanjimingchengTv;
    TextView jiatingzuoyeFabujiaoshiTv;
    TextView jiatingzuoyetongzhiZuoyekemuTv;
    TextView jiatingzuoyetongzhiJiazhangqianshouTv;
    TextView jiatingzuoyetongzhiYijiaozuoyeTv;
    TextView jiatingzuoyetongzhiJiaoshipigaiTv;
    TextView jiatingzuoyetongzhiWeiqianshouTv;
    TextView jiatingzuoyetongzhiWeijiaozuoyeTv;
    /**
     * 学校发布通知
     */
    LinearLayout xuexiaofabutongzhiLayout;
    // 发送人
    TextView  xuexiaofabutongzhiFasongrenTv;
    // 接收群
    TextView  xuexiaofabutongzhiJieshouqunTv;
    // 通知内容
    TextView xuexiaofabutongzhiContentTv;
    //  接收总人数
    TextView xuexiaofabutongzhiJieshouzongrenshuTv;
    //  已阅 未阅
    TextView xuexiaofabutongzhiYiyueweiyueTv;

    /**
     * Chat message bound by onDraw; its id is the key for every local database lookup in
     * saveSystemMessageLocalData and deleteSystemMessageLocalData.
     */
    private MessageInfo mMessageInfo;
    private int mPosition;

    /**
     * Last custom element found in the message; its raw bytes are parsed in onDraw and posted as
     * H5 data by onClick when no message could be built.
     */
    private TIMCustomElem mCustomElem;
    private TIMTextElem mTextElem;

    /**
     * Binds this controller to one message, so state from any earlier call on the same instance is
     * replaced. It finds all four section layouts; the show method for the message type is the one
     * that sets a section visible. A parsed message is only rendered when the parse produced a
     * non-null object.
     */
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo msg) {
        // 自定义系统消息的UI渲染都在这里
        LayoutInflater mLayoutInflater = LayoutInflater.from(TUIKit.getAppContext());
        // Inflated with no parent and attachToRoot false, so the view is attached only through
        // parent.addMessageContentView.
        View rootView = mLayoutInflater.inflate(R.layout.message_adapter_content_system_message, null, false);
        parent.addMessageContentView(rootView);
        jiaoshikaoqinshijianduanTv = rootView.findViewById(R.id.jiaoshikaoqinshijianduan_tv);
        quanxiaocanyukaoqinTv = rootView.findViewById(R.id.quanxiaocanyukaoqin_tv);
        jiaoshiYijingkaoqinTv = rootView.findViewById(R.id.jiaoshi_yijingkaoqin_tv);
        jiaoshiWeikaoqinTv = rootView.findViewById(R.id.jiaoshi_weikaoqin_tv);
        jiaoshikaoqinLayout = rootView.findViewById(R.id.jiaoshikaoqin_layout);

        xueshengkaoqinBanjimingchengTv = rootView.findViewById(R.id.xueshengkaoqin_banjimingcheng_tv);
        xueshengkaoqinKaoqinshijianduanTv = rootView.findViewById(R.id.xueshengkaoqin_kaoqinshijianduan_tv);
        xueshengBanjirenshuTv = rootView.findViewById(R.id.xuesheng_banjirenshu_tv);
        xueshengYikaoqinTv = rootView.findViewById(R.id.xuesheng_yikaoqin_tv);
        xueshengWeikaoqinTv = rootView.findViewById(R.id.xuesheng_weikaoqin_tv);
        xueshengQingjiaTv = rootView.findViewById(R.id.xuesheng_qingjia_tv);
        xueshengKuangkeTv = rootView.findViewById(R.id.xuesheng_kuangke_tv);
        xueshengChidaoTv = rootView.findViewById(R.id.xuesheng_chidao_tv);
        xueshengkaoqinLayout = rootView.findViewById(R.id.xueshengkaoqin_layout);

        jiatingzuoyeBanjimingchengTv = rootView.findViewById(R.id.jiatingzuoye_banjimingcheng_tv);
        jiatingzuoyeFabujiaoshiTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_fabujiaoshi_tv);
        jiatingzuoyetongzhiZuoyekemuTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_zuoyekemu_tv);
        jiatingzuoyetongzhiJiazhangqianshouTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_jiazhangqianshou_tv);
        jiatingzuoyetongzhiYijiaozuoyeTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_yijiaozuoye_tv);
        jiatingzuoyetongzhiJiaoshipigaiTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_jiaoshipigai_tv);
        jiatingzuoyetongzhiWeiqianshouTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_weiqianshou_tv);
        jiatingzuoyetongzhiWeijiaozuoyeTv = rootView.findViewById(R.id.jiatingzuoyetongzhi_weijiaozuoye_tv);
        jiatingzuoyetongzhiLayout = rootView.findViewById(R.id.jiatingzuoyetongzhi_layout);

        xuexiaofabutongzhiFasongrenTv = rootView.findViewById(R.id.xuexiaofabutongzhi_fasongren_tv);
        xuexiaofabutongzhiJieshouqunTv = rootView.findViewById(R.id.xuexiaofabutongzhi_jieshouqun_tv);
        xuexiaofabutongzhiContentTv = rootView.findViewById(R.id.xuexiaofabutongzhi_content_tv);
        xuexiaofabutongzhiJieshouzongrenshuTv = rootView.findViewById(R.id.xuexiaofabutongzhi_jieshouzongrenshu_tv);
        xuexiaofabutongzhiYiyueweiyueTv = rootView.findViewById(R.id.xuexiaofabutongzhi_yiyueweiyue_tv);
        xuexiaofabutongzhiLayout = rootView.findViewById(R.id.xuexiaofabutongzhi_layout);

        // All four sections share this controller as listener, so onClick tells them apart only by
        // the message type, not by the view tapped.
        jiaoshikaoqinLayout.setOnClickListener(this);
        xueshengkaoqinLayout.setOnClickListener(this);
        jiatingzuoyetongzhiLayout.setOnClickListener(this);
        xuexiaofabutongzhiLayout.setOnClickListener(this);
        mMessageInfo = msg;

        // A message that already carries a parsed system notification skips JSON parsing entirely.
        if (msg.getXftCustomSystemMessage() != null) {
            this.mSystemMessage = msg.getXftCustomSystemMessage();
        } else {
            // Scans every element; if the message holds more than one text or custom element, the
            // last of each kind is the one kept.
            for (int i = 0; i < msg.getTIMMessage().getElementCount(); i++) {
                if (msg.getTIMMessage().getElement(i) instanceof TIMTextElem) {
                    this.mTextElem = (TIMTextElem) msg.getTIMMessage().getElement(i);

                } else if (msg.getTIMMessage().getElement(i) instanceof TIMCustomElem) {
                    this.mCustomElem = (TIMCustomElem) msg.getTIMMessage().getElement(i);
                }
            }

            Gson gson = new Gson();
            try {
                // The custom element's bytes become a String with the platform default charset,
                // and Gson maps that JSON onto CustomSystemMessage.
                mSystemMessage = gson.fromJson(new String(mCustomElem.getData()), CustomSystemMessage.class);
            } catch (Exception e) {
                // On any parse failure, or if no custom element was found, a blank message is used
                // instead. Its type is empty, so showMessageUi returns at its guard.
                mSystemMessage = new CustomSystemMessage();
            }
        }


        // The chat message id and time are copied onto the notification before rendering, because
        // the show methods may store this object through parseDbMessage.
        if (msg != null && mSystemMessage != null) {
            // 本地数据库存储使用
            mSystemMessage.setMessageInfoId(msg.getId());
            mSystemMessage.setMsgTime(msg.getMsgTime());
            showMessageUi();
        }


    }

    /**
     * Posts the notification for whoever handles navigation, then treats the tap as handling it
     * and deletes the local record. For the homework type, the record is deleted only when the
     * identity is not "teacher".
     */
    @Override
    public void onClick(View view) {

        if (mSystemMessage != null) {
            // Posted before any deletion, so subscribers get the object whether or not a local
            // record exists.
            EventBus.getDefault().post(mSystemMessage);
            // Stays -1 for any type outside the four known strings, and then the second switch
            // deletes nothing.
            int jumpType = -1;
            switch (mSystemMessage.getType()) {
                case "\u6559\u5e08\u8003\u52e4\u901a\u77e5":
                    jumpType = 0;
                    break;
                case "\u5b66\u751f\u8003\u52e4\u901a\u77e5":
                    jumpType = 1;
                    break;
                case "\u5bb6\u5ead\u4f5c\u4e1a\u901a\u77e5":
                    jumpType = 2;
                    break;
                case "\u5b66\u6821\u53d1\u5e03\u901a\u77e5":
                    jumpType = 3;
                    break;

            }

            // 点击即视为已处理，删除本地缓存；家庭作业仅非教师身份删除
            switch (jumpType) {
                // 教师考勤
                case 0:
                    deleteSystemMessageLocalData();
                    break;
                // 学生 班主任
                case 1:
                    deleteSystemMessageLocalData();
                    break;
                case 2:
                    // The literal is on the left, so a null identity gives true here. A homework
                    // notice with identity null, or "parent", is deleted; one with "teacher" is
                    // kept.
                    if(!"teacher".equals(mSystemMessage.getIdentity())){
                        deleteSystemMessageLocalData();
                    }
                    break;
                case 3:
                    deleteSystemMessageLocalData();
                    break;
            }

        } else {
            // Reached only when no notification object exists. The raw custom payload is posted as
            // a StartH5Model so a handler can open it as H5 content.
            String data = new String(mCustomElem.getData());
            EventBus.getDefault().post(new StartH5Model(data));
        }

    }


    /**
     * Dispatches on the four type strings. For each type the show method runs first, with the
     * counts already in the message, and the load method then refreshes from the server and shows
     * again. A type matching none of them draws nothing.
     */
    private void showMessageUi() {


        // An empty or null type means nothing can be chosen, which is the case for the blank
        // fallback message.
        if (mSystemMessage == null || TextUtils.isEmpty(mSystemMessage.getType())) {
            return;
        }


        switch (mSystemMessage.getType()) {
            case "\u6559\u5e08\u8003\u52e4\u901a\u77e5":
                showTeacherAttendance();
                loadTeacherAttendance();
                break;
            case "\u5b66\u751f\u8003\u52e4\u901a\u77e5":
                showStudentAttendance();
                loadStudentAttendance();
                break;
            case "\u5bb6\u5ead\u4f5c\u4e1a\u901a\u77e5":
                showHomework();
                loadHomeworkData();
                break;
            case "\u5b66\u6821\u53d1\u5e03\u901a\u77e5":
                showSchoolNotify();
                loadShoolNotifyData();
                break;

        }
    }


    /**
     * Requests attendance counts by the message id. On success it copies only the total, attended
     * and not-attended numbers into mSystemMessage and redraws. The callback reads the
     * controller's fields when it runs, so a later onDraw on this instance changes which message
     * and views it updates.
     */
    private void loadTeacherAttendance() {
        RetrofitFactory.getInstance().getTeacherAttendanceData(mSystemMessage.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {
                    @Override
                    protected void onHandleSuccess(CustomSystemMessage data) {
                        // A null result leaves the counts taken from the message itself on screen.
                        if (data != null) {
                            mSystemMessage.setAllNum(data.getAllNum());
                            mSystemMessage.setAttendanceNum(data.getAttendanceNum());
                            mSystemMessage.setNoAttendanceNum(data.getNoAttendanceNum());
                            showTeacherAttendance();
                        }

                    }

                    // Errors only go to BaseObserver's default handling; the section keeps
                    // whatever the first draw showed.
                    @Override
                    protected void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    /**
     * Shows the teacher section and fills its three counts. While the attendance window is still
     * open it keeps a local record, and once the window has passed it removes it. The time range
     * is shown, and the record checked, only when both start and end time are present.
     */
    private void showTeacherAttendance() {
        jiaoshikaoqinLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mSystemMessage.getStartTime()) && !TextUtils.isEmpty(mSystemMessage.getEndTime())) {
            jiaoshikaoqinshijianduanTv.setText(mSystemMessage.getStartAndEndTime());
            // 考勤时间段内 表示未完成考勤  本地先存一份
            if (System.currentTimeMillis() <= TimeUtil.timeToStamp(mSystemMessage.getEndTime())) {
                // The end time goes through TimeUtil.timeToStamp and is compared with the current
                // time. Before or exactly at the end it is stored; after it, the record is
                // deleted.
                saveSystemMessageLocalData();
            } else {
                deleteSystemMessageLocalData();
            }
        }

        // Each count goes into a resource format string, so these lines are rewritten on every
        // draw, including the redraw after the server reply.
        quanxiaocanyukaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.quanxiaocanyukaoqin), mSystemMessage.getAllNum()));
        jiaoshiYijingkaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.yijingkaoqin), mSystemMessage.getAttendanceNum()));
        jiaoshiWeikaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.weikaoqin), mSystemMessage.getNoAttendanceNum()));


    }


    /**
     * Same flow as the teacher load, but keyed to student attendance. It also copies leave,
     * truancy and late counts before redrawing.
     */
    private void loadStudentAttendance() {
        RetrofitFactory.getInstance().getStudentAttendanceData(mSystemMessage.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {
                    @Override
                    protected void onHandleSuccess(CustomSystemMessage data) {
                        if (data != null) {
                            mSystemMessage.setAllNum(data.getAllNum());
                            mSystemMessage.setAttendanceNum(data.getAttendanceNum());
                            mSystemMessage.setNoAttendanceNum(data.getNoAttendanceNum());
                            mSystemMessage.setLeaveNum(data.getLeaveNum());
                            mSystemMessage.setTruancyNum(data.getTruancyNum());
                            mSystemMessage.setLateNum(data.getLateNum());
                            showStudentAttendance();
                        }


                    }

                    @Override
                    protected void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    /**
     * Shows the student section. The class name is set only when non-empty, and the same end-time
     * rule as the teacher section decides whether the local record is kept.
     */
    private void showStudentAttendance() {
        xueshengkaoqinLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mSystemMessage.getClassName())) {
            xueshengkaoqinBanjimingchengTv.setText(mSystemMessage.getClassName());
        }
        if (!TextUtils.isEmpty(mSystemMessage.getStartTime()) && !TextUtils.isEmpty(mSystemMessage.getEndTime())) {
            xueshengkaoqinKaoqinshijianduanTv.setText(mSystemMessage.getStartAndEndTime());
            // 考勤时间段内 表示未完成考勤  本地先存一份
            if (System.currentTimeMillis() <= TimeUtil.timeToStamp(mSystemMessage.getEndTime())) {
                // Saving is skipped inside saveSystemMessageLocalData once a deletion marker
                // exists for this message. A notice deleted earlier is therefore not stored again,
                // even if the window is still open.
                saveSystemMessageLocalData();
            } else {
                deleteSystemMessageLocalData();
            }
        }

        xueshengBanjirenshuTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.banjirenshu), mSystemMessage.getAllNum()));
        xueshengYikaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.yikaoqin), mSystemMessage.getAttendanceNum()));
        xueshengWeikaoqinTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.weikaoqin), mSystemMessage.getNoAttendanceNum()));
        xueshengQingjiaTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.qingjia), mSystemMessage.getLeaveNum()));
        xueshengKuangkeTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.kuangke), mSystemMessage.getTruancyNum()));
        xueshengChidaoTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.chidao), mSystemMessage.getLateNum()));
    }

    /**
     * The request uses homeworkId unless it is empty, in which case homewordId is sent. The server
     * reply updates read, submitted, corrected, unread and not-submitted counts, but not allNum.
     */
    private void loadHomeworkData() {
        // A notice carries its homework under homeworkId or (older ones) homewordId, as CustemSystemMessageDb reads it.
        RetrofitFactory.getInstance().getHomeworkData(TextUtils.isEmpty(mSystemMessage.getHomeworkId()) ? mSystemMessage.getHomewordId() : mSystemMessage.getHomeworkId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {
                    @Override
                    protected void onHandleSuccess(CustomSystemMessage data) {
                        // Only these five counts are merged; className, sendName and subject keep
                        // their values from the message.
                        if (data != null) {
                            mSystemMessage.setReadNum(data.getReadNum());
                            mSystemMessage.setSubmitNum(data.getSubmitNum());
                            mSystemMessage.setCorrectNum(data.getCorrectNum());
                            mSystemMessage.setUnreadNum(data.getUnreadNum());
                            mSystemMessage.setNoSubmitNum(data.getNoSubmitNum());
                            showHomework();
                        }

                    }

                    @Override
                    protected void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    /**
     * Shows the homework section and its counts. It keeps a local record until the corrected count
     * reaches the total in allNum. Text fields are set only when their value is non-empty.
     */
    private void showHomework() {
        jiatingzuoyetongzhiLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(mSystemMessage.getClassName())) {
            jiatingzuoyeBanjimingchengTv.setText(mSystemMessage.getClassName());
        }
        if (!TextUtils.isEmpty(mSystemMessage.getSendName())) {
            jiatingzuoyeFabujiaoshiTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.fabujiaoshi), mSystemMessage.getSendName()));
        }
        if (!TextUtils.isEmpty(mSystemMessage.getSubject())) {
            jiatingzuoyetongzhiZuoyekemuTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.zuoyekemu), mSystemMessage.getSubject()));
        }
        jiatingzuoyetongzhiJiazhangqianshouTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.jiazhangqianshou), mSystemMessage.getReadNum()));
        jiatingzuoyetongzhiYijiaozuoyeTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.homework_notify_yijiaozuoye), mSystemMessage.getSubmitNum()));
        jiatingzuoyetongzhiJiaoshipigaiTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.jiaoshipigai), mSystemMessage.getCorrectNum()));
        jiatingzuoyetongzhiWeiqianshouTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.weiqianshou), mSystemMessage.getUnreadNum()));
        jiatingzuoyetongzhiWeijiaozuoyeTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.homework_notify_weijiaozuoye), mSystemMessage.getNoSubmitNum()));

        // 批改数不等于总数 表示作业未批改完 本地先存一份
        if (mSystemMessage.getCorrectNum() != mSystemMessage.getAllNum()) {
            // For example, correctNum 20 with allNum 25 stores the record, while 25 and 25 delete
            // it.
            saveSystemMessageLocalData();
        } else {
            deleteSystemMessageLocalData();
        }
    }

    /**
     * Requests read counts by the jxtMessageAuditId field rather than the message id. It copies
     * the total, read and unread numbers before redrawing the school notice.
     */
    private void loadShoolNotifyData() {

        RetrofitFactory.getInstance().getSchoolData(mSystemMessage.getJxtMessageAuditId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CustomSystemMessage>(TUIKit.getAppContext()) {
                    @Override
                    protected void onHandleSuccess(CustomSystemMessage data) {
                        if (data != null) {
                            mSystemMessage.setAllNum(data.getAllNum());
                            mSystemMessage.setReadNum(data.getReadNum());
                            mSystemMessage.setUnreadNum(data.getUnreadNum());
                            showSchoolNotify();
                        }

                    }

                    @Override
                    protected void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });


    }

    /**
     * Shows the school notice section with sender, group and content when they are non-empty. It
     * keeps the local record only while someone has not read the notice.
     */
    private void showSchoolNotify() {
        xuexiaofabutongzhiLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(mSystemMessage.getSendName())) {
            xuexiaofabutongzhiFasongrenTv.setText(mSystemMessage.getSendName());
        }
        if (!TextUtils.isEmpty(mSystemMessage.getGroupName())) {
            xuexiaofabutongzhiJieshouqunTv.setText(mSystemMessage.getGroupName());
        }
        if (!TextUtils.isEmpty(mSystemMessage.getContent())) {
            xuexiaofabutongzhiContentTv.setText(mSystemMessage.getContent());
        }
        xuexiaofabutongzhiJieshouzongrenshuTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.tongzhijieshouzongrenshu), mSystemMessage.getAllNum()));
        // One format string takes two values, read first and unread second.
        xuexiaofabutongzhiYiyueweiyueTv.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.yiyueweiyue), mSystemMessage.getReadNum(), mSystemMessage.getUnreadNum()));

        // For example, 3 unread stores the record, while 0 unread deletes it and writes the
        // deletion marker.
        if (mSystemMessage.getUnreadNum() != 0) {
            saveSystemMessageLocalData();
        } else {
            deleteSystemMessageLocalData();
        }
    }

    // 保存到本地数据库中

    private void saveSystemMessageLocalData() {
        // Looks for a deletion marker with this message id. If one exists, the notice was already
        // handled and is not stored again.
        List<CustemSystemMessageDeleteData> listDeletes = CustemSystemMessageDeleteData.find(CustemSystemMessageDeleteData.class, "MESSAGE_INFO_ID = ?", mMessageInfo.getId());

        if (listDeletes != null && listDeletes.size()> 0 && listDeletes.get(0) != null ){
            return;
        }

        // A new row is filled from mSystemMessage by parseDbMessage and saved.
        CustemSystemMessageDb custemSystemMessageDb = new CustemSystemMessageDb();

        custemSystemMessageDb.parseDbMessage(mSystemMessage);

        custemSystemMessageDb.save();
    }

    // 从本地数据库删除

    private void deleteSystemMessageLocalData() {
        // Looks up stored rows by the chat message id and removes only the first one found. With
        // no stored row, nothing is deleted and no marker is written.
        List<CustemSystemMessageDb> list = CustemSystemMessageDb.find(CustemSystemMessageDb.class, "MESSAGE_INFO_ID = ? ", mMessageInfo.getId());
        if (list != null && list.size() > 0) {
            CustemSystemMessageDb custemSystemMessageDb = list.get(0);
            if (custemSystemMessageDb != null) {
                custemSystemMessageDb.delete();
                // The marker records that this message id was handled, and
                // saveSystemMessageLocalData checks it before storing.
                CustemSystemMessageDeleteData deleteData =  new CustemSystemMessageDeleteData();
                deleteData.setMessageInfoId( mMessageInfo.getId());
                deleteData.save();

            }
        }
    }


}
