/*
 * Shows the share dialog and routes each button tap to WeChat chat, WeChat moments, QQ or Qzone.
 * Callers store the share data with initShareData and then call showShareDialog, and this handler
 * registers itself as the click listener for every dialog button. The WeChat paths check that the
 * app is installed, load the image into an offscreen ImageView, compress it and send it. The QQ
 * and Qzone paths build a ShareContent via ShareUtil and pass it to QQShareUtil with this
 * handler's listener. Every started share posts a ShareClickModel on the default EventBus.
 */
package io.dcloud.H52B115D0.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.share.ShareContent;
import io.dcloud.H52B115D0.share.ShareDialog;
import io.dcloud.H52B115D0.share.WXApiUtil;

import org.greenrobot.eventbus.EventBus;

public class ShareHandler implements View.OnClickListener {

    private Activity mActivity;
    private ShareDialog shareDialog;
    /**
     * A new instance is made on each WeChat tap and read later by shareWithBitmap, so the
     * asynchronous image callback uses the one from the latest tap.
     */
    private WXApiUtil mWXApiUtil;

    private String mShareSubTitle;
    private String mShareTitle;
    private String mShareImageUrl;
    private String mShareUrl;
    /**
     * Holds the imageId given to initShareData, which is passed to the dialog only when the dialog
     * is first built.
     */
    private int mImageUrl;


    /**
     * Must run before the first showShareDialog, because the dialog is created from mActivity.
     */
    public void initShareData(Activity activity, String title, String subTitle,
                              String shareUrl, String imageUrl, int imageId) {
        this.mActivity = activity;
        this.mShareTitle = title;
        this.mShareSubTitle = subTitle;
        this.mShareUrl = shareUrl;
        this.mShareImageUrl = imageUrl;
        this.mImageUrl = imageId;
    }

    public void showShareDialog() {
        // showShareDialog(int) never reads its type argument, so both overloads behave the same.
        showShareDialog(0);
    }

    public void showShareDialog(int type) {
        // The dialog is built once and reused. A later initShareData with a different Activity or
        // imageId does not change an existing dialog, though the share text and URLs are re-read
        // on each tap.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mActivity);
            shareDialog.setOnWeixinClickListener(this);
            shareDialog.setOnQQClickListener(this);
            shareDialog.setOnWeixinFriendClickListener(this);
            shareDialog.setOnQzoneClickListener(this);
            shareDialog.setOnSinaClickListener(this);
            shareDialog.setOnCancelClickListener(this);
            shareDialog.setImageShare(mImageUrl);
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_weixin:
                // The dialog is dismissed before the install check, so it closes even when WeChat
                // is missing.
                shareDialog.dismiss();
                mWXApiUtil = new WXApiUtil(mActivity, "YOUR_WX_APP_ID");
                if (!mWXApiUtil.getWxApi().isWXAppInstalled()) {
                    ToasUtil.showLong(R.string.s_un_isWXAppInstalled);
                    return;
                }
                // The image load completes the share asynchronously, so onShareClick posts its
                // event before the WeChat share is actually sent.
                loadImageToShare(R.id.layout_weixin);
                onShareClick();
                break;
            case R.id.layout_weixinfriend:
                shareDialog.dismiss();
                mWXApiUtil = new WXApiUtil(mActivity, "YOUR_WX_APP_ID");
                if (!mWXApiUtil.getWxApi().isWXAppInstalled()) {
                    ToasUtil.showLong(R.string.s_un_isWXAppInstalled);
                    return;
                }
                // minimum WeChat API level that supports sharing to moments
                if (mWXApiUtil.getWxApi().getWXAppSupportAPI() < 0x21020001) {
                    ToasUtil.showLong(R.string.s_un_support_friends);
                    return;
                }
                loadImageToShare(R.id.layout_weixinfriend);
                onShareClick();
                break;
            case R.id.layout_QQ:
                shareDialog.dismiss();
                // The QQ path does no install check; results come back through listener.
                QQShareUtil.getInstance(mActivity).shareToQQ(ShareUtil.getShareContent(mActivity,
                        mShareTitle, mShareSubTitle, mShareImageUrl, mShareUrl), listener);
                onShareClick();
                break;
            case R.id.layout_qzone:
                shareDialog.dismiss();
                QQShareUtil.getInstance(mActivity).shareToQzone(ShareUtil.getShareContent(mActivity,
                        mShareTitle, mShareSubTitle, mShareImageUrl, mShareUrl), listener);
                onShareClick();
                break;
            case R.id.layout_sina:
                // The Weibo button only closes the dialog.
                shareDialog.dismiss();
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
        }
    }

    private void onShareClick() {
        EventBus.getDefault().post(new ShareClickModel());
    }

    /**
     * 加载weixin图片
     *
     * @param id
     */
    private void loadImageToShare(final int id) {
        // The progress bar opened here is closed in shareWithBitmap, which every loader outcome
        // except onLoadingStarted reaches.
        LoadingUtil.showProgressBar(mActivity, "分享操作中，请稍候", true);
        final ShareContent shareContent = ShareUtil.getShareContent(mActivity, mShareTitle,
                mShareSubTitle, mShareImageUrl, mShareUrl);
        ImageView imageView = new ImageView(mActivity);
        // The density is multiplied by 25 and the product cast to int. For example, 3.0 gives 75 px
        // and 1.5 gives 37 px.
        int mShareWH = (int) (UIUtil.getInstance().getDensity() * 25);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (mShareWH, mShareWH);
        imageView.setLayoutParams(layoutParams);
        // The ImageView is never attached to a layout; it only serves as the loader's target, with
        // a fixed density-scaled size.
        ImageUtil.getInstance().displayImageWithListener(imageView, mShareImageUrl,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Failure and cancellation both share with a null bitmap, which
                        // shareWithBitmap replaces with the launcher icon.
                        shareWithBitmap(shareContent, null, id);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        Bitmap bitmap = WTMBitmapUtils.getCompressBitmap(loadedImage, 30);
                        shareWithBitmap(shareContent, bitmap, id);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        shareWithBitmap(shareContent, null, id);
                    }
                });
    }


    private void shareWithBitmap(ShareContent shareContent, Bitmap circelbitmap, int id) {
        // A null bitmap is replaced with the launcher icon, so the WeChat SDK always receives an
        // image.
        if (circelbitmap == null) {
            circelbitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
        }
        shareContent.setBitmap(circelbitmap);
        // Only the two WeChat ids send anything; any other id just closes the progress bar.
        if (id == R.id.layout_weixin) {
            mWXApiUtil.shareToWX(shareContent);
        } else if (id == R.id.layout_weixinfriend) {
            mWXApiUtil.shareToWXS(shareContent);
        }
        LoadingUtil.closeProgressBar();
    }

    /**
     * Empty marker event; subscribers learn only that a share was started.
     */
    public class ShareClickModel {
    }

    /**
     * Listener for QQ and Qzone results. Its UI work is posted with runOnUiThread because the
     * Qzone call is issued from a background thread. Errors and completions also post share_error
     * or share_success UserEvents, while a cancel only shows a toast.
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onError(final UiError uiError) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UILauncher.shareError();
                    // Appends the SDK's error text after a colon, for example "<failed
                    // text>:<errorMessage>".
                    ToasUtil.showLong(mActivity.getString(R.string.s_share_failed) + ":" + uiError.errorMessage);
                }
            });
        }

        @Override
        public void onComplete(Object obj) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UILauncher.shareSuccess();
                    ToasUtil.showLong(R.string.s_share_success);
                }
            });
        }

        @Override
        public void onCancel() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToasUtil.showLong(R.string.s_share_cancel);
                }
            });
        }
    };
}
