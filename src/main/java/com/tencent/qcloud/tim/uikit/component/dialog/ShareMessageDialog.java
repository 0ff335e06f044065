/*
 * Builds and runs a confirmation dialog that appears before chat messages are forwarded: it
 * previews the recipients and the message content, takes an optional note, and runs
 * caller-supplied listeners on send or cancel. Callers construct it, call builder() to inflate the
 * layout and wire a default cancel, call setShowData() to fill the preview, and then call show();
 * setShowData and every later call rely on the views that builder() found. With one recipient it
 * shows a single name and avatar; otherwise a horizontal list fed by MoreUserRvAdapter shows them,
 * and group avatars come from asynchronous member-profile lookups. A single image or video message
 * gets its thumbnail or snapshot downloaded into the message's data path on demand, with the
 * downloadEles list tracking ids in flight. The video play button fetches the video file before it
 * opens a player activity.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareMessageDialog {
    private Context mContext;
    private Display mDisplay;
    protected Dialog dialog;
    private LinearLayout mBackgroundLayout;
    private TextView mCancelButton, mSendButton;
    private TextView mNameTv, mContentTv;
    private ImageView mContentIv;
    private ConversationIconView mGroupIcon;
    private ShadeImageView mUserIcon;
    NestedScrollView moreUserLayout;
    LinearLayout oneUserLayout;
    private ImageView videoPlayBtn;
    private ProgressBar sendingProgress;
    private EditText mMessageEt;
    List<MessageInfo> mMessageInfoList;
    ShareMessageBaseModel mShareMessageBaseModel;
    RecyclerView moreUserRv;
    MoreUserRvAdapter mMoreUserRvAdapter;

    private final static int DEFAULT_RADIUS = 10;
    /**
     * Fraction of the display width given to the dialog background; for example, 0.7 on a
     * 1080-pixel-wide display gives a 756-pixel-wide background.
     */
    private float dialogWidth = 0.7f;// 占屏幕的百分比
    /**
     * Uuids of images whose download has started but not finished, so that a repeated preview of
     * the same thumbnail does not start a second download; add and contains run under a lock on
     * this list.
     */
    private final List<String> downloadEles = new ArrayList<>();
    /**
     * Set when the play button is accepted and cleared 200 ms after playback starts or when the
     * download fails, so taps in that window are ignored.
     */
    private boolean mClicking = false;

    /**
     * Keeps the default display so that builder() and setDialogWidth() can size the background
     * against the screen width.
     */
    public ShareMessageDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any other method except setDialogWidth, because every other method uses the
     * views assigned here; it returns this so the calls can be chained.
     */
    public ShareMessageDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_message_dialog, null);

        // 获取自定义Dialog布局中的控件
        mBackgroundLayout = (LinearLayout) view.findViewById(R.id.ll_background);
        mCancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        mNameTv = (TextView) view.findViewById(R.id.tv_name);
        mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mContentIv = view.findViewById(R.id.iv_content);
        videoPlayBtn = view.findViewById(R.id.iv_play_content);
        sendingProgress = view.findViewById(R.id.message_sending_pb);
        mSendButton = (TextView) view.findViewById(R.id.tv_send);
        mMessageEt = view.findViewById(R.id.share_message_et);
        mGroupIcon = view.findViewById(R.id.iv_group_icon);
        mUserIcon = view.findViewById(R.id.iv_user_icon);
        moreUserLayout = view.findViewById(R.id.share_message_more_user_layout);
        oneUserLayout = view.findViewById(R.id.share_message_single_user_layout);
        moreUserRv = view.findViewById(R.id.share_message_more_user_rv);


        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.TUIKit_AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        mBackgroundLayout.setLayoutParams(
                new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * dialogWidth), LinearLayout.LayoutParams.WRAP_CONTENT));

        // Installs the default cancel behaviour, which only dismisses; setNegativeButton later
        // replaces that listener.
        init();
        return this;
    }

    /**
     * Chooses the recipient UI by list size: exactly one recipient gives the single layout, and
     * any other size, zero included, gives the list layout. It then chooses the content preview by
     * message count and, for a single message, by type. It returns this for chaining.
     */
    public ShareMessageDialog setShowData(List<MessageInfo> messageInfoList, ShareMessageBaseModel shareMessageBaseModel) {
        mMessageInfoList = messageInfoList;
        mShareMessageBaseModel = shareMessageBaseModel;
        if (mShareMessageBaseModel.getmUserList().size() == 1) {
            moreUserLayout.setVisibility(View.GONE);
            oneUserLayout.setVisibility(View.VISIBLE);
            // Each recipient entry is cast to ShareToModel, so the user list must hold only that
            // type.
            ShareToModel toModel = (ShareToModel) mShareMessageBaseModel.getmUserList().get(0);
            //设置名称
            mNameTv.setText(toModel.getName());
            if (toModel.isGroup()) {
                //群组
                mGroupIcon.setVisibility(View.VISIBLE);
                mUserIcon.setVisibility(View.GONE);
                loadGroupIcon(toModel.getId(), mGroupIcon);
            } else {
                //单聊
                mGroupIcon.setVisibility(View.GONE);
                mUserIcon.setVisibility(View.VISIBLE);
                GlideEngine.loadImage(mUserIcon, Uri.parse(toModel.getFaceUrl()));
            }
        } else {
            //多个用户时，展示多人UI
            moreUserLayout.setVisibility(View.VISIBLE);
            oneUserLayout.setVisibility(View.GONE);
            // The adapter reads mShareMessageBaseModel on every bind and count, so it always
            // reflects the model that was stored just above.
            mMoreUserRvAdapter = new MoreUserRvAdapter();
            moreUserRv.setAdapter(mMoreUserRvAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            moreUserRv.setLayoutManager(layoutManager);
        }

        if (mMessageInfoList.size() == 1) {
            // 如果是单条消息，要区分消息类型
            MessageInfo messageInfo = mMessageInfoList.get(0);
            // Types not matched below leave the text and image views at whatever visibility the
            // layout gave them.
            switch (messageInfo.getMsgType()) {
                case 0:
                    // 文字消息
                    mContentTv.setVisibility(View.VISIBLE);
                    mContentIv.setVisibility(View.GONE);
                    mContentTv.setText(messageInfo.getExtra().toString());
                    break;
                // The case labels fall through in pairs: 32 and 33 both reach the image branch,
                // and likewise 64/65 reach the video branch and 112/113 the custom-face branch.
                case 32:
                    // 图片消息
                case 33:
                    mContentTv.setVisibility(View.GONE);
                    mContentIv.setVisibility(View.VISIBLE);
                    performImage(messageInfo);
                    break;
                case 64:
                    // 视频消息
                case 65:
                    mContentTv.setVisibility(View.GONE);
                    mContentIv.setVisibility(View.VISIBLE);
                    performVideo(messageInfo);
                    break;
                case 112:
                    // 自定义表情消息
                case 113:
                    mContentTv.setVisibility(View.GONE);
                    mContentIv.setVisibility(View.VISIBLE);
                    performCustomFace(messageInfo);
                    break;
            }
        } else {
            // 多条消息合并情况下
            mContentTv.setVisibility(View.VISIBLE);
            mContentIv.setVisibility(View.GONE);
            // Any other count, zero included, shows only a count formatted into share_msg_count;
            // for example, three messages put 3 into the string.
            mContentTv.setText(String.format(mContext.getResources().getString(R.string.share_msg_count), mMessageInfoList.size()));
        }
        return this;
    }

    private void init() {
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The send wrapper calls the caller's listener before it dismisses the dialog, so the listener
     * can still read the note here.
     */
    public String getMessageEtContent() {
        return mMessageEt.getText().toString();
    }

    /**
     * 发送
     */
    public ShareMessageDialog setPositiveButton(final View.OnClickListener listener) {
        // The caller's listener runs first and the dismiss follows, so the dialog closes even when
        // no send takes place.
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 取消
     */
    public ShareMessageDialog setNegativeButton(final View.OnClickListener listener) {
        // Replaces the dismiss-only listener set in init(), keeping the dismiss after the caller's
        // code.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * After builder() this resizes the background at once; before it, the fraction is only stored
     * and builder() applies it.
     */
    public ShareMessageDialog setDialogWidth(float width) {
        if (null != mBackgroundLayout) {
            mBackgroundLayout.setLayoutParams(
                    new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * width), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialogWidth = width;
        return this;
    }

    public int dp2px(float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 pixels.
        return (int)(dpVal * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Requests the group's members, takes at most the first nine, and collects one avatar entry
     * per member: a face URL or the default head drawable id. Members with no profile from
     * queryUserProfile are fetched in one batch before the composite icon is set. Errors at either
     * step leave the icon unchanged.
     */
    private void loadGroupIcon(String groupID, final ConversationIconView iconView){
        TIMGroupManager.getInstance().getGroupMembersByFilter(groupID, 1<<5, TIMGroupMemberRoleFilter.All, null, 0,
                new TIMValueCallBack<TIMGroupMemberSucc>() {
                    @Override
                    public void onError(int code, String desc){
                    }

                    @Override
                    public void onSuccess(TIMGroupMemberSucc succ) {
                        List<TIMGroupMemberInfo> groupList = succ.getMemberInfoList();
                        // Caps the avatar count at nine; for example, a 20-member group uses 9
                        // avatars and a 4-member group uses 4.
                        int requestNum = 9;
                        if(groupList.size() <= requestNum){
                            requestNum = groupList.size();
                        }

                        // Holds mixed types, URL strings and drawable resource ids, which is why
                        // it is typed as Object.
                        final List<Object> iconUrlList = new ArrayList<>();
                        final List<String> members = new ArrayList<>();

                        for(int j = 0; j < requestNum; j++){
                            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(groupList.get(j).getUser());
                            if (profile == null) {
                                members.add(groupList.get(j).getUser());
                            } else {
                                if (TextUtils.isEmpty(profile.getFaceUrl())) {
                                    iconUrlList.add(R.drawable.default_head);
                                } else {
                                    iconUrlList.add(profile.getFaceUrl());
                                }
                            }
                        }

                        // When every selected member had a profile, the icon is set at once and no
                        // batch fetch is made.
                        if (iconUrlList.size() == requestNum) {
                            iconView.setIconUrls(iconUrlList);
                            return;
                        }

                        TIMFriendshipManager.getInstance().getUsersProfile(members, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int code, String desc) {}

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                // Fetched avatars are appended after the ones already found, so
                                // their order can differ from member order. An empty or null
                                // result leaves the icon unset, even when some avatars had already
                                // been collected.
                                if (timUserProfiles != null && timUserProfiles.size() != 0) {
                                    for (TIMUserProfile profile : timUserProfiles) {
                                        if (TextUtils.isEmpty(profile.getFaceUrl())) {
                                            iconUrlList.add(R.drawable.default_head);
                                        } else {
                                            iconUrlList.add(profile.getFaceUrl());
                                        }
                                    }
                                    iconView.setIconUrls(iconUrlList);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Hides the play overlay and shows either the image already stored at the message's data path
     * or, when there is none, the first thumbnail, after downloading it. A click opens the
     * full-screen photo viewer.
     */
    private void performImage(final MessageInfo msg) {
        videoPlayBtn.setVisibility(View.GONE);
        TIMElem ele = msg.getElement();
        if (!(ele instanceof TIMImageElem)) {
            return;
        }
        final List<TIMImage> imgs = ((TIMImageElem) ele).getImageList();
        if (TextUtils.isEmpty(msg.getDataPath())){
            for (int i = 0; i < imgs.size(); ++i){
                final TIMImage img = imgs.get(i);
                // Only the first thumbnail entry is used; the break after the request stops the
                // loop from looking further.
                if (img.getType() == TIMImageType.Thumb){
                    synchronized (downloadEles) {
                        // A download for this uuid is already running, so the loop stops here and
                        // this call does not set the image view.
                        if (downloadEles.contains(img.getUuid())) {
                            break;
                        }
                        downloadEles.add(img.getUuid());
                    }
                    // The file is named by the image uuid inside the download directory, so the
                    // same image always maps to the same path.
                    final String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + img.getUuid();
                    img.getImage(path, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc){
                            downloadEles.remove(img.getUuid());
                            TUIKitLog.e("MessageListAdapter img getImage", code + ":" + desc);
                        }

                        @Override
                        public void onSuccess(){
                            downloadEles.remove(img.getUuid());
                            // Storing the path on the message lets a later preview of the same
                            // message take the direct-load branch and skip the download.
                            msg.setDataPath(path);
                            GlideEngine.loadCornerImage(mContentIv, msg.getDataPath(), null, DEFAULT_RADIUS);
                        }
                    });
                    break;
                }
            }
        } else {
            GlideEngine.loadCornerImage(mContentIv, msg.getDataPath(), null, DEFAULT_RADIUS);
        }

        mContentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在图片列表中查找原图
                for (int i = 0; i < imgs.size(); i++) {
                    TIMImage img = imgs.get(i);
                    if (img.getType() == TIMImageType.Original) {
                        // The original-size image is passed to the viewer through a static field
                        // rather than through the intent; if there is no Original entry, the field
                        // keeps its earlier value.
                        PhotoViewActivity.mCurrentOriginalImage = img;
                        break;
                    }
                }

                Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
                // The activity is started from the application context, not from an activity,
                // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("image_data", msg.getDataPath());
                intent.putExtra("self_message", msg.isSelf());
                TUIKit.getAppContext().startActivity(intent);
            }
        });
    }

    //自定义表情消息展示
    private void performCustomFace(MessageInfo messageInfo) {
        // Treats the face element's data bytes as a name, appends "@2x" when it is missing, and
        // looks up a custom bitmap by the element's index and that name. It falls back to an emoji
        // lookup by the raw name, and then to the face_delete drawable.
        videoPlayBtn.setVisibility(View.GONE);
        TIMElem ele = messageInfo.getElement();
        if (!(ele instanceof TIMFaceElem)) {
            return;
        }
        TIMFaceElem faceElem = (TIMFaceElem) ele;
        String name = new String(faceElem.getData());
        if (!name.contains("@2x")) {
            name += "@2x";
        }
        Bitmap bitmap = FaceManager.getCustomBitmap((int) faceElem.getIndex(), name);
        if (bitmap == null) {
            bitmap = FaceManager.getEmoji(new String(faceElem.getData()));
            if (bitmap == null) {
                mContentIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.face_delete));
            } else {
                mContentIv.setImageBitmap(bitmap);
            }
        } else {
            mContentIv.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows the play overlay, then shows a cover from the data path or from a downloaded snapshot,
     * and wires the overlay to play the video. Playback starts at once when the video file is
     * already on disk; otherwise it starts after getVideo downloads it.
     */
    private void performVideo(final MessageInfo msg) {
        videoPlayBtn.setVisibility(View.VISIBLE);
        TIMElem ele = msg.getElement();
        if (!(ele instanceof TIMVideoElem)) {
            return;
        }
        final TIMVideoElem e = (TIMVideoElem)ele;
        final TIMVideo video = e.getVideoInfo();
        if (!TextUtils.isEmpty(msg.getDataPath())) {
            GlideEngine.loadCornerImage(mContentIv, msg.getDataPath(), null, DEFAULT_RADIUS);
        } else {
            final TIMSnapshot shotInfo = e.getSnapshotInfo();
            // The snapshot uuid is recorded, but unlike performImage the download below starts
            // even when the uuid is already in the list.
            synchronized (downloadEles) {
                if (!downloadEles.contains(shotInfo.getUuid())) {
                    downloadEles.add(shotInfo.getUuid());
                }
            }
            final String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + e
                    .getSnapshotInfo().getUuid();
            e.getSnapshotInfo().getImage(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    downloadEles.remove(shotInfo.getUuid());
                    TUIKitLog.e("MessageListAdapter video getImage", code + ":" + desc);
                }

                @Override
                public void onSuccess() {
                    downloadEles.remove(shotInfo.getUuid());
                    //记录封面的下载路径
                    msg.setDataPath(path);
                    GlideEngine.loadCornerImage(mContentIv, msg.getDataPath(), null, DEFAULT_RADIUS);
                }
            });
        }

        // The video's local path is the download directory plus its uuid; whether it exists is
        // checked only when the button is clicked.
        final String videoPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + video.getUuid();
        File file = new File(videoPath);

        videoPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClicking) {
                    return;
                }
                // The progress bar replaces the play button until play() or a failed download puts
                // the button back.
                sendingProgress.setVisibility(View.VISIBLE);
                videoPlayBtn.setVisibility(View.GONE);
                mClicking = true;
                final File file = new File(videoPath);
                if (file.exists()) {
                    play(msg);
                    // With the file already present, the guard is released 200 ms after the player
                    // is launched, which absorbs quick repeated taps.
                    new Handler(Looper.getMainLooper()).postDelayed( new Runnable(){
                        @Override
                        public void run(){
                            mClicking = false;
                        }
                    }, 200);
                } else {
                    getVideo(video, videoPath, msg, true);
                }
            }
        });
    }

    /**
     * Downloads the video to videoPath. On failure it shows a toast, sets the message status to 6,
     * restores the play button and releases the click guard. On success it plays when autoPlay is
     * true and releases the guard after 200 ms.
     */
    private void getVideo(final TIMVideo video, String videoPath, final MessageInfo msg, final boolean autoPlay) {
        video.getVideo(videoPath, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("下载视频失败:" + code + "=" + desc);
                msg.setStatus(6);
                sendingProgress.setVisibility(View.GONE);
                videoPlayBtn.setVisibility(View.VISIBLE);
                mClicking = false;
            }

            @Override
            public void onSuccess() {
                if (autoPlay) {
                    play(msg);
                }
                new Handler(Looper.getMainLooper()).postDelayed( new Runnable(){
                    @Override
                    public void run(){
                        mClicking = false;
                    }
                }, 200);
            }
        });
    }

    private void play(MessageInfo info) {
        // Does nothing when the dialog is gone, for example after it was dismissed while the
        // download ran, so no player opens over another screen. The progress bar then stays as it
        // was.
        if (null == dialog || !dialog.isShowing()) {
            return;
        }
        sendingProgress.setVisibility(View.GONE);
        videoPlayBtn.setVisibility(View.VISIBLE);
        Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
        // Passes the data path, which by now holds the cover image, as the preview, and passes the
        // message's data URI as the video to play.
        intent.putExtra("camera_image_path", info.getDataPath());
        intent.putExtra("camera_video_path", info.getDataUri());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TUIKit.getAppContext().startActivity(intent);
    }

    /**
     * Supplies one avatar item per recipient for the horizontal list, reading the recipient list
     * from the dialog's shared model on every call.
     */
    class MoreUserRvAdapter extends RecyclerView.Adapter<MoreUserRvAdapter.IconViewHolder> {
        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with no parent, so the root layout parameters from its XML are
            // not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.share_message_more_user_item, null);
            return new IconViewHolder(view);
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int position) {
            // Same avatar choice as the single-recipient layout: a group gets the composite member
            // icon, and a user gets the face URL loaded through Glide.
            ShareToModel toModel = (ShareToModel) mShareMessageBaseModel.getmUserList().get(position);
            if (toModel.isGroup()) {
                //群组
                holder.groupIcon.setVisibility(View.VISIBLE);
                holder.userIcon.setVisibility(View.GONE);
                loadGroupIcon(toModel.getId(), holder.groupIcon);
            } else {
                //单聊
                holder.groupIcon.setVisibility(View.GONE);
                holder.userIcon.setVisibility(View.VISIBLE);
                GlideEngine.loadImage(holder.userIcon, Uri.parse(toModel.getFaceUrl()));
            }
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the model, so it stays in step with onBindViewHolder
            // as long as the list does not change after the adapter is attached.
            return mShareMessageBaseModel.getmUserList().size();
        }

        /**
         * Caches the two avatar views of one list item, one of which binding hides depending on
         * whether the recipient is a group.
         */
        class IconViewHolder extends RecyclerView.ViewHolder{
            ConversationIconView groupIcon;
            ShadeImageView userIcon;
            public IconViewHolder(View itemView) {
                super(itemView);
                groupIcon = itemView.findViewById(R.id.iv_item_group_icon);
                userIcon = itemView.findViewById(R.id.iv_item_user_icon);
            }
        }
    }
}
