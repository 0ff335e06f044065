/*
 * Fetches an article by id and reads its title and description aloud through the voice broadcast
 * widget, once the app is allowed to draw over other apps. startLoadVoiceBroadcastData first calls
 * checkPermission and stops if it returns false. Otherwise it shows a loading indicator when the
 * context is a BaseActivity and requests the article detail through RetrofitFactory on
 * RxSchedulers. The observer callbacks then play the text, toast on empty data or failure, and
 * hide the indicator on completion.
 */
package io.dcloud.H52B115D0.ui.home.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.model.HomeArticleModel;
import io.dcloud.H52B115D0.ui.widget.VoiceBroadcastUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.widget.MyDialog;

public class HomeVoiceBroadcastGetDataUtil {

    /**
     * 校验权限
     */
    public static boolean checkPermission(Context context) {
        // canDrawOverlays exists only from API 23, so older versions skip the check and return
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                MyDialog dialog = new MyDialog(context);
                dialog.setMessage(context.getResources().getString(R.string.voice_broadcast_permission_tip));
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The package: URI opens the overlay permission page for this app itself
                        // rather than the list of all apps.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setCancleOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // False is returned while the dialog is still open, and granting the permission
                // does not resume the load, so the caller has to start it again.
                return false;
            }
        }
        return true;
    }

    /**
     * 开始加载语音数据并播放
     */
    public static void startLoadVoiceBroadcastData(final Context context, String homeworkId) {
        if (!checkPermission(context)) {
            return;
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadding();
        }

        RetrofitFactory.getInstance().getHomeArticleDetail(homeworkId)
                .compose(RxSchedulers.<HomeArticleModel>compose())
                .subscribe(new BaseObserver<HomeArticleModel>(context) {

                    @Override
                    protected void onHandleSuccess(HomeArticleModel homeArticleModel) {
                        if (homeArticleModel != null && homeArticleModel.getArticle() != null) {
                            VoiceBroadcastUtil voiceBroadcastUtil = VoiceBroadcastUtil.getInstance().showVoiceBroadcast(context);
                            if (voiceBroadcastUtil!= null) {
                                // The title goes to setUpVoiceTTS and is also spoken first,
                                // followed by a comma and the description, whose HTML markup
                                // Html.fromHtml turns into text.
                                voiceBroadcastUtil.setUpVoiceTTS(homeArticleModel.getArticle().getTitle()).playVoiceText(homeArticleModel.getArticle().getTitle() + "," + Html.fromHtml(homeArticleModel.getArticle().getDes()));
                            }
                        } else {
                            ToasUtil.showLong("获取数据为空");
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong("数据获取失败");
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // This uses the same BaseActivity check as the call that showed the
                        // indicator, so other contexts neither show nor hide one.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).hideLoadding();
                        }
                    }
                });
    }

}
