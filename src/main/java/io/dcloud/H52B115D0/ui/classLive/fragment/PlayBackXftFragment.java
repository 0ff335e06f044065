/*
 * Lists the recordings stored on a camera and opens playback for the one the user taps. initData
 * reads a serialized class-live model whose uid, name and credentials select or create a MyCamera,
 * connects it, and polls through the handler once a second until it reports state 4. It then
 * requests a file list covering the last six hours. Camera callbacks are reposted to the handler,
 * which parses file records into file_list; on the last page it reverses and shows them, or
 * queries storage state if nothing was found. An EventBus time-range event repeats the request for
 * a new window.
 */
package io.dcloud.H52B115D0.ui.classLive.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.velrevia.velrevia.activity.FishEye.FishPlaybackOnlineActivity;
import com.velrevia.velrevia.activity.WallMounted.WallMountedOnlineActivity;
import com.velrevia.thecamhi.activity.PlaybackOnlineActivity;
import com.velrevia.thecamhi.activity.SearchSDCardVideoActivity;
import com.velrevia.thecamhi.activity.VideoOnlineActivity;
import com.velrevia.thecamhi.base.HiToast;
import com.velrevia.thecamhi.base.HiTools;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.XftPlayTimeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayBackXftFragment extends BaseFragment implements ICameraIOSessionCallback,AdapterView.OnItemClickListener {

    /**
     * The message code for the connection-polling loop in the handler. It is set by setMyCamera
     * and re-posted by the handler itself.
     */
    private static final int CONNECT_CAMERA = 0X5001;
    @BindView(R.id.list_video_online)
    ListView list_video_online;
    private VideoOnlineListAdapter adapter;
    private MyCamera mCamera;
    /**
     * The adapter's only data source. The handler fills it as list pages arrive and
     * onCheckTimeResult clears it. The synchronized wrapper guards single calls only, not
     * iteration or the reverse on the last page.
     */
    private List<VelreViaDefines.HI_P2P_FILE_INFO> file_list = Collections.synchronizedList(new ArrayList<VelreViaDefines.HI_P2P_FILE_INFO>());
    private String download_path;
    private String fileName;
    private VideoOnlineActivity.ConnectionChangeReceiver myReceiver;
    /**
     * Header and footer views are inflated once and then added to or removed from the ListView as
     * searches start, finish or come back empty.
     */
    private View searchTimeView = null;
    private View loadingView = null;
    private View noResultView = null;
    private ImageView search_iv = null;
    private String uid;
    @BindView(R.id.no_sd_card_hint)
    TextView noSdCard;
    private String path;
    private boolean isDownloading = false;

    @Override
    public void initView() {
        super.initView();
        searchTimeView = getLayoutInflater().inflate(R.layout.search_event_result, null);
        loadingView = getLayoutInflater().inflate(R.layout.loading_events, null);
        noResultView = getLayoutInflater().inflate(R.layout.no_result, null);
        search_iv = (ImageView) searchTimeView.findViewById(R.id.search_iv);
        // This argument uid is stored, but the camera itself is chosen from the model's uid in
        // initShout.
        uid = getArguments().getString("uid");
        // Each network permission is requested separately, and only on API 23 and above, with
        // request code 0.
        if (HiDataValue.ANDROID_VERSION >= 23) {
            if(HiTools.checkPermission(getActivity(), Manifest.permission.ACCESS_NETWORK_STATE) == false) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 0);
            }
            if(HiTools.checkPermission(getActivity(), Manifest.permission.ACCESS_WIFI_STATE) == false) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 0);
            }
        }
    }



    @Override
    public void initData() {
        super.initData();
        // This must be set before initShout, which reads the camera details from it.
        mLiveModel = (ClassLiveBaseModel) getArguments().getSerializable("class_live_base_model");
        initShout();

    }

    @Override
    public void initListener() {
        super.initListener();
        // Opens the SD card search screen for the current camera under request code
        // SEARCH_ACTIVITY_RESULT.
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchSDCardVideoActivity.class);
                intent.putExtra("uid", mCamera.getUid());
                startActivityForResult(intent, SEARCH_ACTIVITY_RESULT);
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_class_live_video_online;
    }

    /**
     * Pulls the title, admin name, password and uid from the model's video entry. An empty uid
     * sets up no camera, so mCamera stays null and no search is started.
     */
    private void initShout() {
        if (mLiveModel != null && mLiveModel.getJxtAliyunVideo() != null) {
            String name = mLiveModel.getJxtAliyunVideo().getTitle();
            String userName = mLiveModel.getJxtAliyunVideo().getVideoAdmin();
            String pwd = mLiveModel.getJxtAliyunVideo().getVideoPassword();
            String uid = mLiveModel.getJxtAliyunVideo().getVideoUid();
            if (!TextUtils.isEmpty(uid)) {
                setMyCamera(uid, name, userName, pwd);
            }
        }
    }

    /**
     * The loop does not break, so if several entries share the uid, the last match in
     * HiDataValue.CameraList wins. A camera that is not found is created, saved to the database
     * and added to the shared list. After connecting and registering for callbacks, the method
     * shows loading and posts CONNECT_CAMERA to start the one-second polling loop.
     */
    private void setMyCamera(String _id, String title, String userId, String pwd) {
        for (int i = 0; i < HiDataValue.CameraList.size(); i++) {
            MyCamera mc = HiDataValue.CameraList.get(i);
            // Each entry's uid must be non-null, or equals throws here.
            if (mc.uid.equals(_id)) {
                mCamera = mc;
            }
        }
        if (mCamera == null) {
            mCamera = new MyCamera(getActivity(), title, _id, userId, pwd);
            mCamera.saveInDatabase(getActivity());
            mCamera.saveInCameraList();
        }

        HiToast.showToast(getActivity(), getString(R.string.camera_connecting));
        mCamera.connect();
        mCamera.registerIOSessionListener(this);

        showLoadding();
        Message msg = new Message();
        msg.what = CONNECT_CAMERA;
        msg.obj = mCamera;
        handler.sendMessage(msg);
    }

    /**
     * Runs once polling sees a logged-in camera. It re-registers this fragment for callbacks and
     * then issues the default six-hour search.
     */
    private void onCameraConnected() {
        registerCompent();
        HiTools.cameraWhetherNull(getActivity(), mCamera);
        searchVideo();
    }


    /**
     * Asks the camera for its storage state, using command 16775 when the camera supports it and
     * 28946 otherwise. The handler's cases for those two commands act on the reply.
     */
    private void checkSdCard() {
        if (mCamera.getCommandFunction(16775)) {
            mCamera.sendIOCtrl(16775, new byte[0]);
        } else {
            mCamera.sendIOCtrl(28946, new byte[0]);
        }
    }


    /**
     * Shown after the storage reply when storage exists but no file was kept. The search header is
     * swapped for the no-result footer.
     */
    private void handleNoFile() {
        list_video_online.removeHeaderView(searchTimeView);
        list_video_online.addFooterView(noResultView);
        TextView no_result_found = (TextView) noResultView.findViewById(R.id.tv_no_result_found);
        // mType is the search range chosen in the time picker
        switch (mType) {
            // Values outside 0–5 leave the footer's text unchanged. The default of 0 matches the
            // six-hour window searchVideo uses.
            case 0:
                no_result_found.setText(getString(R.string.search_six_hours));
                break;
            case 1:
                no_result_found.setText(getString(R.string.search_one_hours));
                break;
            case 2:
                no_result_found.setText(getString(R.string.search_half_day));
                break;
            case 3:
                no_result_found.setText(getString(R.string.search_one_day));
                break;
            case 4:
                no_result_found.setText(getString(R.string.search_one_week));
                break;
            case 5:
                no_result_found.setText(getString(R.string.search_custom));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clearing all messages stops the endless CONNECT_CAMERA retry and drops queued camera
        // replies that would otherwise touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (mCamera != null) {
            mCamera.unregisterIOSessionListener(this);
        }
        super.onDestroy();
    }

    /**
     * Positions here index file_list directly. Header and footer rows are added by the ListView,
     * so click positions must be shifted back, as playbackRecording does.
     */
    public class VideoOnlineListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public VideoOnlineListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return file_list.size();
        }

        @Override
        public Object getItem(int position) {
            return file_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // With no files, every row reports itself as disabled.
            if (file_list.size() == 0)
                return false;
            return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final VelreViaDefines.HI_P2P_FILE_INFO hi_p2p_file_info = (VelreViaDefines.HI_P2P_FILE_INFO) getItem(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_video_online, null);
                holder = new ViewHolder();
                holder.event = (TextView) convertView.findViewById(R.id.txt_event);
                holder.time = (TextView) convertView.findViewById(R.id.txt_time);
                holder.fileSize = (TextView) convertView.findViewById(R.id.txt_file_size);
                holder.tvLong = (TextView) convertView.findViewById(R.id.txt_long);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Event types 0–3 index the string array, and any other value shows blank text. Types
            // 1–3 also get their own text colour.
            String[] eventTypes = getResources().getStringArray(R.array.online_recording_type);
            if (hi_p2p_file_info.EventType > 3 || hi_p2p_file_info.EventType < 0) {
                holder.event.setText("");
            } else {
                holder.event.setText(eventTypes[hi_p2p_file_info.EventType]);
                switch (hi_p2p_file_info.EventType) {
                    case 3:
                        holder.event.setTextColor(getResources().getColor(R.color.color_login));
                        break;
                    case 2:
                        holder.event.setTextColor(getResources().getColor(R.color.color_pass_word));
                        break;
                    case 1:
                        holder.event.setTextColor(getResources().getColor(R.color.color_connecting));
                        break;
                }
            }
            // Splitting on a space relies on toString giving a date part and a time part. The row
            // shows the start date, the start time and the end time.
            String endStr[] = (hi_p2p_file_info.sEndTime.toString()).split(" ");
            String startStr[] = (hi_p2p_file_info.sStartTime.toString()).split(" ");
            holder.time.setText(startStr[0] + "        " + startStr[1] + " - " + endStr[1]);
            // Sizes below 1 are displayed as "1 MB", so zero-size files never show 0.
            if (hi_p2p_file_info.u32size < 1) {
                holder.fileSize.setText("1 MB");
            } else {
                holder.fileSize.setText(hi_p2p_file_info.u32size + " MB");
            }

            // The duration passes through sdf, which prints the hour as a literal 00. For example,
            // 754000 ms formats as "00:12:34". The 25-minute filter in the handler keeps durations
            // inside the minute range.
            long d = hi_p2p_file_info.sEndTime.getTimeInMillis() - hi_p2p_file_info.sStartTime.getTimeInMillis();
            String times = sdf.format(new Date(d));
            holder.tvLong.setText(times);
            return convertView;
        }

        private final class ViewHolder {
            public TextView event;
            public TextView time;
            public TextView fileSize;
            public TextView tvLong;
        }
    }

    private void registerCompent() {
        if (mCamera != null) {
            mCamera.registerIOSessionListener(this);
        }
    }

    /**
     * Set from the fragment arguments in initData.
     */
    public  ClassLiveBaseModel mLiveModel;

    /**
     * Bundle keys for the start and end millis passed to the playback activity.
     */
    public static final String VIDEO_PLAYBACK_START_TIME = "VIDEO START TIME";
    public static final String VIDEO_PLAYBACK_END_TIME = "VIDEO END TIME";
    public static final String SEARCH_ACTIVITY_START_TIME = "START TIME";
    public static final String SEARCH_ACTIVITY_END_TIME = "END TIME";
    /**
     * Request code for the search activity started from search_iv.
     */
    public static final int SEARCH_ACTIVITY_RESULT = 0x01;

    /**
     * Receives a new time range on the main thread. It clears the list, then sends command 16729
     * with a final 0 when supported, or 8193 with a final 1. Unlike searchVideo, it does not try
     * 16701 or 16685. It then resets the list to header plus loading footer and shows the range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckTimeResult(XftPlayTimeModel rs) {
        long start = rs.getStartTime();
        long end = rs.getEndTime();
        mType = rs.getType();
        //清空
        file_list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mCamera != null) {
            if (mCamera.getCommandFunction(16729)) {
                mCamera.sendIOCtrl(16729,
                        VelreViaDefines.HI_P2P_S_PB_LIST_REQ.parseContent(0, start, end,
                                (byte) 0, 0));
            } else {
                mCamera.sendIOCtrl(8193,
                        VelreViaDefines.HI_P2P_S_PB_LIST_REQ.parseContent(0, start, end,
                                (byte) 0, 1));
            }
        }
        // Any footer present causes removal of the no-result view. If the loading footer was
        // already there, the count stays non-zero and it is not added twice.
        if (list_video_online.getFooterViewsCount() != 0) {
            list_video_online.removeFooterView(noResultView);
        }
        if (list_video_online.getHeaderViewsCount() == 0)
            list_video_online.addHeaderView(searchTimeView);
        if (list_video_online.getFooterViewsCount() == 0)
            list_video_online.addFooterView(loadingView);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


        String searchStr = HiTools.sdfTimeSec(start) + " - " + HiTools.sdfTimeSec(end);
        TextView txtSearchTime = (TextView) searchTimeView.findViewById(R.id.txtSearchTimeDuration);
        txtSearchTime.setText(searchStr);
        if (this.mCamera != null) {
            // Registering again keeps replies flowing to this fragment even if the listener was
            // dropped elsewhere.
            this.mCamera.registerIOSessionListener(this);
        }
    }

    @Override
    public void receiveSessionState(HiCamera mCamera, int errorCode) {
        Message msg = handler.obtainMessage();
        msg.what = 0x90000001;
        msg.arg1 = errorCode;
        msg.obj = mCamera;
        handler.sendMessage(msg);
    }

    @Override
    public void receiveIOCtrlData(HiCamera mCamera, int avChannel, byte[] data,
                                  int dataType) {
        Bundle bd = new Bundle();
        bd.putByteArray("data", data);
        Message msg = handler.obtainMessage();
        msg.what = 0x90000003;
        msg.obj = mCamera;
        msg.arg1 = avChannel;
        msg.arg2 = dataType;
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    /**
     * All camera replies and the polling loop are handled here, so the views are only touched from
     * this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x90000003: {// IO数据返回
                    // A dataType of -1 is treated as failure: loading is hidden and an error toast
                    // is shown.
                    if (msg.arg2 == -1) {
                        hideLoadding();
                        HiToast.showToast(getActivity(), getString(R.string.tips_update_system_failed));

                    } else if (msg.arg2 == 0) {
                        byte[] data = msg.getData().getByteArray("data");
                        switch (msg.arg1) {
                            case 8193:
                            case 16685:
                            case 16701:
                            case 16729: {
                                // The reply starts with a header of at least 12 bytes. Byte 8 is
                                // the last-page flag and byte 9 is the record count. Record i
                                // starts at 12 + i·sizeof() and is read as 24 bytes. If sizeof()
                                // is 24, record 1 needs a reply length of at least 60. A record
                                // that would overrun the data is skipped, and a count above 127
                                // reads as a negative byte, so nothing is parsed.
                                if (data.length >= 12) {
                                    byte pageFlag = data[8];
                                    byte requestCount = data[9];
                                    if (requestCount > 0) {
                                        for (int i = 0; i < requestCount; i++) {
                                            int j = VelreViaDefines.HI_P2P_FILE_INFO.sizeof();
                                            byte j_byte[] = new byte[24];
                                            if (data.length >= (j * i + 12 + 24)) {
                                                System.arraycopy(data, (j * i + 12), j_byte, 0, 24);
                                                VelreViaDefines.HI_P2P_FILE_INFO file_info = new VelreViaDefines.HI_P2P_FILE_INFO(j_byte);
                                                long timeMinus = (file_info.sEndTime.getTimeInMillis() - file_info.sStartTime.getTimeInMillis());
                                                // Only recordings longer than 0 ms and at most
                                                // 1,500,000 ms (25 minutes) are kept.
                                                if (timeMinus <= 25 * 60 * 1000 && timeMinus > 0) {
                                                    file_list.add(file_info);
                                                }
                                            }
                                        }
                                    }
                                    // A flag of 1 marks the final page. Only then are the footers
                                    // removed and the whole accumulated list reversed and
                                    // displayed. An empty result goes on to the storage query.
                                    if (pageFlag == 1) {
                                        list_video_online.removeFooterView(loadingView);
                                        list_video_online.removeFooterView(noResultView);
                                        if (file_list != null && file_list.size() <= 0) {
                                            checkSdCard();
                                            Log.e("====", "没有文件");
                                        }
                                        hideLoadding();
                                        Collections.reverse(file_list);
                                        if (adapter != null)
                                            adapter.notifyDataSetChanged();

                                    }
                                }
                                break;
                            }
                            case 16775:
                                VelreViaDefines.SD_STATE sd_state = new VelreViaDefines.SD_STATE(data);
                                // A status of 0 shows the no-card hint, hides the search button
                                // and drops the header. Any other status falls through to
                                // handleNoFile.
                                if (sd_state.u32Status == 0) {
                                    noSdCard.setVisibility(View.VISIBLE);
                                    search_iv.setVisibility(View.GONE);
                                    list_video_online.removeHeaderView(searchTimeView);
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                } else {
                                    noSdCard.setVisibility(View.GONE);
                                    search_iv.setVisibility(View.VISIBLE);
                                    handleNoFile();
                                }
                                break;
                            case 28946:
                                VelreViaDefines.HI_P2P_S_SD_INFO hi_p2p_s_sd_info = new VelreViaDefines.HI_P2P_S_SD_INFO(data);
                                // This case mirrors 16775 for cameras that answered the older
                                // storage command.
                                if (hi_p2p_s_sd_info.u32Status == 0) {
                                    noSdCard.setVisibility(View.VISIBLE);
                                    search_iv.setVisibility(View.GONE);
                                    list_video_online.removeHeaderView(searchTimeView);
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                } else {
                                    noSdCard.setVisibility(View.GONE);
                                    search_iv.setVisibility(View.VISIBLE);
                                    handleNoFile();
                                }
                                break;
                        }
                    }
                    break;
                }
                case CONNECT_CAMERA: {
                    // 4 means the camera is logged in
                    if (mCamera.getConnectState() == 4) {
                        if (mCamera.mIsReceived_4179) {
                            onCameraConnected();
                        }
                    } else {
                        // 递归，直到连接成功
                        Message msg1 = new Message();
                        msg1.what = CONNECT_CAMERA;
                        msg1.obj = mCamera;
                        // The retry repeats every 1000 ms with no limit until the state is 4 or
                        // onDestroy clears the queue.
                        handler.sendMessageDelayed(msg1, 1000);
                    }
                    break;
                }
                case 0x90000001:
                    // An errorCode of 0 from receiveSessionState hides the loading indicator.
                    if (msg.arg1 == 0) {
                        hideLoadding();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the list for the default window, from six hours ago until now. It uses the first
     * command the camera supports, in this order: 16729 with a final 0, then 16701, 16685 and
     * finally 8193, each with a final 1.
     */
    private void searchVideo() {
        long startDayTime = getBeforeHourTime(6);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The header and footers are added before setAdapter, because ListView on older Android
        // rejects headers and footers added after the adapter is set.
        list_video_online.addFooterView(loadingView);
        if (list_video_online.getHeaderViewsCount() == 0)
            list_video_online.addHeaderView(searchTimeView);
        adapter = new VideoOnlineListAdapter(getContext());
        // Without a logged-in camera, the no-result footer is shown beneath the loading one.
        if (mCamera==null || !(mCamera.getConnectState() == 4)) {
            list_video_online.addFooterView(noResultView);
        }
        list_video_online.setAdapter(adapter);
        list_video_online.setOnItemClickListener(this);
        String searchStr = sdf.format(new Date(startDayTime)) + " - "
                + HiTools.sdfTimeSec(System.currentTimeMillis()) + "";
        TextView txtSearchTime = (TextView) searchTimeView.findViewById(R.id.txtSearchTimeDuration);
        txtSearchTime.setText(searchStr);
        if (mCamera != null) {
            if (mCamera.getCommandFunction(16729)) {
                mCamera.sendIOCtrl(
                        16729,
                        VelreViaDefines.HI_P2P_S_PB_LIST_REQ.parseContent(0, startDayTime
                                , System.currentTimeMillis(), (byte) 0, 0));
            } else if (mCamera.getCommandFunction(16701)){
                mCamera.sendIOCtrl(
                        16701,
                        VelreViaDefines.HI_P2P_S_PB_LIST_REQ.parseContent(0, startDayTime,
                                System.currentTimeMillis(), (byte) 0, 1));
            } else if (mCamera.getCommandFunction(16685)){
                mCamera.sendIOCtrl(
                        16685,
                        VelreViaDefines.HI_P2P_S_PB_LIST_REQ.parseContent(0, startDayTime,
                                System.currentTimeMillis(), (byte) 0, 1));
            } else {
                mCamera.sendIOCtrl(
                        8193,
                        VelreViaDefines.HI_P2P_S_PB_LIST_REQ.parseContent(0, startDayTime,
                                System.currentTimeMillis(), (byte) 0, 1));
            }
        }
    }

    /**
     * Subtracts from the hour field and keeps the minutes and seconds. The lenient Calendar rolls
     * negative hours into the previous day, so 03:40 minus 6 becomes 21:40 the day before.
     */
    public long getBeforeHourTime(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hours);
        return calendar.getTimeInMillis();
    }


    /**
     * Keeps only the part of the value within one day, without padding. For example, 3,723,000 ms
     * gives "1 : 2 : 3".
     */
    public static String formatDuring(long mss) {
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return hours + " : " + minutes + " : " + seconds;
    }

    /**
     * The hour is a quoted literal and the zone is UTC, so a duration in millis maps straight to
     * minutes and seconds. The initializer block must come after this field so sdf exists when the
     * zone is set.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("00:mm:ss");
    {
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * The search-range type from the last time event. It selects the no-result text in
     * handleNoFile.
     */
    private int mType = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Delegates the tapped row to playbackRecording.
        playbackRecording(position);
    }

    private void playbackRecording(int position) {
        if (mCamera == null)
            return;
        // Header rows are subtracted from the position. Taps on the header, the footers or stale
        // positions are ignored.
        int p_head = position - list_video_online.getHeaderViewsCount();
        if (p_head < 0 || p_head >= file_list.size()) {
            return;
        }
        VelreViaDefines.HI_P2P_FILE_INFO hi_p2p_file_info = file_list.get(p_head);

        Bundle bundle = new Bundle();
        bundle.putString("uid", mCamera.getUid());
        // The raw start-time bytes, the start and end millis and a display title built like the
        // row's time text are all passed to the player.
        bundle.putByteArray("st", hi_p2p_file_info.sStartTime.parseContent());
        long startTime = hi_p2p_file_info.sStartTime.getTimeInMillis2();
        long endTime = hi_p2p_file_info.sEndTime.getTimeInMillis2();
        bundle.putLong(VIDEO_PLAYBACK_START_TIME, startTime);
        bundle.putLong(VIDEO_PLAYBACK_END_TIME, endTime);
        String[] endStr = hi_p2p_file_info.sEndTime.toString().split(" ");
        String startStr[] = hi_p2p_file_info.sStartTime.toString().split(" ");
        bundle.putString("title", startStr[0] + "   " + startStr[1] + "-" + endStr[1]);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Wall-mounted cameras are checked before fish-eye ones. Every other camera uses the
        // generic playback screen.
        if (mCamera.isWallMounted) {   //壁挂机回放
            intent.setClass(getActivity(), WallMountedOnlineActivity.class);
            startActivity(intent);
        } else if (mCamera.isFishEye()) { //全景回放
            intent.setClass(getActivity(), FishPlaybackOnlineActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(getActivity(), PlaybackOnlineActivity.class);
            startActivity(intent);
        }
    }

    public static final int HANDLE_MESSAGE_NETWORK_CHANGED = 0x100001;


}
