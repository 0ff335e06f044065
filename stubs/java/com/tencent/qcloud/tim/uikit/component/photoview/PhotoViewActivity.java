// Stands in for the Tencent IM UI kit's PhotoViewActivity (the kit is not served): shows a chat
// picture full screen (extra "image_data": its local path); a tap closes it. When the path is not
// there yet, the original of mCurrentOriginalImage is downloaded to it first.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;

import java.io.File;

public class PhotoViewActivity extends Activity {
    public static TIMImage mCurrentOriginalImage;
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImage = new ImageView(this);
        mImage.setBackgroundColor(0xFF000000);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(mImage);
        final String path = getIntent().getStringExtra("image_data");
        if (path != null && new File(path).isFile()) {
            show(path);
        } else if (path != null && mCurrentOriginalImage != null) {
            mCurrentOriginalImage.getImage(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    show(path);
                }
            });
        }
    }

    private void show(String path) {
        mImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCurrentOriginalImage = null;
    }
}
