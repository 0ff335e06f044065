/*
 * Stand-in for the image editor core (me.alnerix.imaging.core.file): decodes a picture from the
 * app's assets (asset:///path or the Uri's path).
 */
package me.alnerix.imaging.core.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class IMGAssetFileDecoder extends IMGDecoder {
    private final Context context;

    public IMGAssetFileDecoder(Context context, Uri uri) {
        super(uri);
        this.context = context;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = getUri().getPath();
        if (path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
