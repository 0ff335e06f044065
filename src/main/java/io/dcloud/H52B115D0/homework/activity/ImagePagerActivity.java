package io.dcloud.H52B115D0.homework.activity;

import android.content.Context;
import android.content.Intent;

import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's full-screen picture viewer (swipe between pictures, pinch to zoom). It is
 * AiFloodImagePagerActivity opened with plain picture URLs, which leaves out that screen's
 * capture-video buttons.
 */
public class ImagePagerActivity extends AiFloodImagePagerActivity {

    /**
     * @param pos  the picture shown first
     * @param size the size of the small placeholder shown while loading, or null for none
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int pos, ImageSize size) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, pos);
        intent.putExtra(INTENT_IMAGESIZE, size);
        context.startActivity(intent);
    }

    public static void startImagePagerActivity(Context context, String imgUrl) {
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(imgUrl);
        startImagePagerActivity(context, imgUrls, 0, null);
    }

    /**
     * One picture at full size (the viewer always shows pictures whole and zoomable).
     */
    public static void startBigImagePagerActivity(Context context, String imgUrl) {
        startImagePagerActivity(context, imgUrl);
    }
}
