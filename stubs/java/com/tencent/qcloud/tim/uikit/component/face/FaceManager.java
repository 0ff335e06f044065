// Stands in for the Tencent IM UI kit's FaceManager (the kit is not served): sticker and emoji
// pictures, read from the app's assets (face/<group>/<name>.png, emoji/<name>.png); null when the
// app ships none.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.InputStream;

public class FaceManager {
    public static Bitmap getCustomBitmap(int groupIndex, String name) {
        return asset("face/" + groupIndex + "/" + name + ".png");
    }

    public static Bitmap getEmoji(String name) {
        return asset("emoji/" + name + ".png");
    }

    private static Bitmap asset(String path) {
        try (InputStream in = TUIKit.getAppContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
