/*
 * Builds the ShareContent used by both the QQ and WeChat paths, setting the launcher icon as its
 * image resource.
 */
package io.dcloud.H52B115D0.util;

import android.content.Context;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.share.ShareContent;

public class ShareUtil {

    public static ShareContent getShareContent(Context context, String title,
                                               String subTitle, String imageUrl, String shareUrl) {
        ShareContent shareContent = new ShareContent();
        // The title is always the app name, whatever title is passed. The caller's title becomes
        // the content instead, falling back to the app name when it is null.
        shareContent.setTitle(context.getResources().getString(R.string.app_name));
        shareContent.setSubTitle(subTitle);
        shareContent.setContent(title == null ? context.getResources()
                .getString(R.string.app_name) : title);
        shareContent.setImg(R.mipmap.ic_launcher);
        shareContent.setImageUrl(imageUrl);
        shareContent.setShareUrl(shareUrl);
        return shareContent;
    }

}
