// Stand-in for the developer's local zxing module's QrcodeUtil (com.jack.zxing), not on any
// registry: group QR codes. The code holds the group as QrcodeModel JSON (type 769 = join group)
// and is drawn with the served com.google.zxing:core.
package com.jack.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrcodeUtil {
    public static final int TYPE_JOIN_GROUP = 769;
    static final int QR_SIZE = 500;

    /** The group's QR code, or null when it cannot be encoded. */
    public static Bitmap createGroupQrCode(String groupId, String groupName, int memberCount, List<Object> faceUrls) {
        QrcodeModel model = new QrcodeModel();
        model.setGroupId(groupId);
        model.setQrCodeType(TYPE_JOIN_GROUP);
        model.setGroupName(groupName);
        model.setGroupMemberCount(memberCount);
        model.setFaceUrls(faceUrls);
        return createQrCode(JSON.toJSONString(model), QR_SIZE);
    }

    static Bitmap createQrCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * Saves what the view shows as a PNG in the app's pictures folder; the file's path, or null
     * when the view has no size yet or the file cannot be written.
     */
    public static String saveGroupQrcodeInLocal(View view, String groupName) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(view.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        String name = String.valueOf(groupName).replaceAll("[\\\\/:*?\"<>|]", "_");
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /** What a group QR code holds. */
    public static class QrcodeModel {
        private String groupId;
        private int qrCodeType;
        private String groupName;
        private int groupMemberCount;
        private List<Object> faceUrls;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getQrCodeType() {
            return qrCodeType;
        }

        public void setQrCodeType(int qrCodeType) {
            this.qrCodeType = qrCodeType;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupMemberCount() {
            return groupMemberCount;
        }

        public void setGroupMemberCount(int groupMemberCount) {
            this.groupMemberCount = groupMemberCount;
        }

        public List<Object> getFaceUrls() {
            return faceUrls;
        }

        public void setFaceUrls(List<Object> faceUrls) {
            this.faceUrls = faceUrls;
        }
    }
}
