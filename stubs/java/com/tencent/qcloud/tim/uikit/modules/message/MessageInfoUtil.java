// Stands in for the Tencent IM UI kit's MessageInfoUtil (the kit is not served): builds kit
// messages to send, and reads received SDK messages into kit messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    private static MessageInfo build(TIMElem elem, int type, Object extra) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem, MessageInfo.MSG_TYPE_TEXT, text);
    }

    /** An image from a local path; appPhoto has no meaning here (the path is sent as it is). */
    public static MessageInfo buildImageMessage(String path, boolean appPhoto) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_IMAGE, "[图片]");
        info.setDataPath(path);
        info.setDataUri(Uri.fromFile(new File(path)));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        info.setImgWidth(Math.max(o.outWidth, 0));
        info.setImgHeight(Math.max(o.outHeight, 0));
        return info;
    }

    /** A video (local path) with its cover image and its duration (kept as given). */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);
        elem.setSnapshotPath(imgPath);
        TIMVideo video = new TIMVideo();
        video.setType(videoPath != null && videoPath.contains(".") ? videoPath.substring(videoPath.lastIndexOf('.') + 1) : "mp4");
        video.setDuaration(duration);
        elem.setVideo(video);
        TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setWidth(width);
        snapshot.setHeight(height);
        elem.setSnapshot(snapshot);
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_VIDEO, "[视频]");
        info.setDataPath(imgPath);
        info.setDataUri(Uri.parse(videoPath));
        info.setImgWidth(width);
        info.setImgHeight(height);
        return info;
    }

    /** A sticker: its group index and name. */
    public static MessageInfo buildCustomFaceMessage(int groupId, String faceName) {
        TIMFaceElem elem = new TIMFaceElem();
        elem.setIndex(groupId);
        elem.setData(faceName.getBytes(StandardCharsets.UTF_8));
        return build(elem, MessageInfo.MSG_TYPE_CUSTOM_FACE, "[自定义表情]");
    }

    public static MessageInfo buildFileMessage(Uri fileUri) {
        String path = "file".equals(fileUri.getScheme()) || fileUri.getScheme() == null ? fileUri.getPath() : fileUri.toString();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(new File(path).getName());
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_FILE, "[文件]");
        info.setDataPath(path);
        info.setDataUri(fileUri);
        return info;
    }

    /** A custom message whose payload is the JSON text. */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        return build(elem, MessageInfo.MSG_TYPE_CUSTOM, "[自定义消息]");
    }

    /** The kit message for an SDK message (sent or received); null for one with no element. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage msg, boolean isGroup) {
        if (msg == null || msg.getElementCount() == 0) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setId(msg.getMsgId());
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setGroup(isGroup);
        if (msg.getConversation() != null) {
            info.setPeer(msg.getConversation().getPeer());
        }
        info.setMsgTime(msg.timestamp());
        info.setStatus(msg.status() == TIMMessageStatus.SendSucc ? MessageInfo.MSG_STATUS_SEND_SUCCESS
                : msg.status() == TIMMessageStatus.SendFail ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SENDING);
        TIMElem elem = msg.getElement(0);
        if (elem instanceof TIMTextElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMImageElem) {
            TIMImageElem img = (TIMImageElem) elem;
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setExtra("[图片]");
            info.setDataPath(img.getPath());
            for (TIMImage i : img.getImageList()) {
                info.setImgWidth((int) i.getWidth());
                info.setImgHeight((int) i.getHeight());
            }
        } else if (elem instanceof TIMVideoElem) {
            TIMVideoElem v = (TIMVideoElem) elem;
            info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
            info.setExtra("[视频]");
            info.setDataPath(v.getSnapshotPath());
            if (v.getVideoPath() != null) {
                info.setDataUri(Uri.parse(v.getVideoPath()));
            }
            info.setImgWidth((int) v.getSnapshotInfo().getWidth());
            info.setImgHeight((int) v.getSnapshotInfo().getHeight());
        } else if (elem instanceof TIMSoundElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
            info.setExtra("[语音]");
            info.setDataPath(((TIMSoundElem) elem).getPath());
        } else if (elem instanceof TIMFileElem) {
            TIMFileElem f = (TIMFileElem) elem;
            info.setMsgType(MessageInfo.MSG_TYPE_FILE);
            info.setExtra("[文件]");
            info.setDataPath(f.getPath());
            if (f.getPath() != null) {
                info.setDataUri(Uri.fromFile(new File(f.getPath())));
            }
        } else if (elem instanceof TIMFaceElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM_FACE);
            info.setExtra("[自定义表情]");
        } else {
            // Group tips elements land here as custom messages in this stub, unlike the kit, which
            // turns them into its own tip types.
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra("[自定义消息]");
        }
        return info;
    }

    /** Kit messages for SDK messages, in the same order, leaving out empty ones. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> msgs, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        for (TIMMessage m : msgs) {
            MessageInfo info = TIMMessage2MessageInfo(m, isGroup);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }
}
