/*
 * Decides whether to show a consent dialog by comparing the version passed in with the one stored
 * in shared preferences under KEY_VERSION_PRIVACY. It builds and shows a dialog that cannot be
 * dismissed when they differ, and otherwise calls the listener at once. The single shared instance
 * keeps the dialog so that onDestroy can close it and drop it. A separate helper turns up to three
 * bracketed titles in a string into orange, non-underlined clickable spans and puts the result on
 * a TextView.
 */
package com.common.privacy

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import io.dcloud.H52B115D0.base.privacy.PrivacyPolicyDialog
import io.dcloud.H52B115D0.base.privacy.SharePrefUtils

class PrivacyPolicyUtil {

    /**
     * Kotlin creates this object on first access, so the one shared instance is made only when it
     * is first needed.
     */
    private object SingletonHolder {
        val holder = PrivacyPolicyUtil()
    }

    companion object {
        private val instance = SingletonHolder.holder
        fun getInstance(): PrivacyPolicyUtil {
            return instance
        }

        const val KEY_VERSION_PRIVACY = "privacyPolicyVersion"
    }

    /**
     * Set only when the versions differ and cleared by onDestroy, so it is null whenever no dialog
     * has been built.
     */
    var dialogPrivacy //弹窗
            : PrivacyPolicyDialog? = null

    val localStr = "感谢您的信任并下载使用示例APP！依据相关法律法规，我们将充分保障您的知情权且获得您的明确授权后采集、使用您的个人信息。请您务必仔细阅读《服务协议》和《隐私协议》，并确保您已经全部了解关于您个人信息的收集使用规则。"

    /**
     * 隐私协议
     */
    fun getPrivacyPolicy(
        context: Context,
        version: String,
        onNetServiceClick: View.OnClickListener?,
        onUserServiceClick: View.OnClickListener?,
        onPrivacyClick: View.OnClickListener?,
        listener: PrivacyPolicyDialog.PrivacyAgreeListener
    ) {
        // When nothing is stored, the default "-1" differs from a real version such as "1.0", so
        // the first run shows the dialog.
        val oldVersion =
            SharePrefUtils.getInstance(context).getStringValue(KEY_VERSION_PRIVACY, "-1")
        if (!oldVersion.equals(version)) {//与本地保存的版本不一致时显示隐私协议弹窗
            dialogPrivacy = PrivacyPolicyDialog.Builder(context)
                .setCanDismiss(false)
                .setTitle("样例用户隐私协议")
                .setOnNetServiceClick(onNetServiceClick)
                .setOnUserServiceClick(onUserServiceClick)
                .setOnPrivacyClick(onPrivacyClick)
                .setVersionCode(version)
                .setContent(localStr)
                .setDialogListener(listener)
                .build()
            dialogPrivacy?.show()
        } else {
            // The versions match, so no dialog is built and the listener gets false directly.
            listener.onAgree(false)
        }
    }

    fun onDestroy() {
        // Closes the dialog only if it is still showing, then clears it so a second call does
        // nothing.
        dialogPrivacy?.let {
            if (it.isShowing) it.dismiss()
            dialogPrivacy = null
        }
    }

    /**
     * 设置超链接字符串
     * @param str String
     * @param textView TextView
     * @param onNetServiceClick OnClickListener
     * @param onUserServiceClick OnClickListener
     * @param onPrivacyClick OnClickListener
     */
    fun setSpannableStringBuilder(
        str: String,
        textView: TextView,
        onNetServiceClick: View.OnClickListener?,
        onUserServiceClick: View.OnClickListener?,
        onPrivacyClick: View.OnClickListener?
    ) {
        val ssb = SpannableStringBuilder()
        ssb.append(str)
        /**
         * 查询摸个字段在字符串中所在的位置
         */
        var b = str.indexOf("《服务协议》", 0, false)
        // indexOf returns -1 when the title is absent, so no span is added. The span end is start
        // plus title length: a start of 10 with the six-character title covers 10 to 16.
        if (b >= 0) {
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onNetServiceClick?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF9908")
                    ds.isUnderlineText = false
                }
            }, b, b + "《服务协议》".length, 0)
        }
        // Reuses b. localStr has no such title, so for that text this span is skipped.
        b = str.indexOf("《会员服务协议》", 0, false)
        if (b >= 0) {
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUserServiceClick?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF9908")
                    ds.isUnderlineText = false
                }
            }, b, b + "《会员服务协议》".length, 0)
        }
        // Unlike the two lookups above, this one takes the last occurrence of the title, not the
        // first.
        b = str.lastIndexOf("《隐私协议》")
        if (b >= 0) {
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPrivacyClick?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF9908")
                    ds.isUnderlineText = false
                }
            }, b, b + "《隐私协议》".length, 0)
        }
        //必须要设置，否则点击不响应
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type keeps the clickable spans on the text the view shows.
        textView.setText(ssb, TextView.BufferType.SPANNABLE)
        // 设置点击后的颜色为透明，否则会一直出现高亮
        textView.highlightColor = Color.parseColor("#00000000")
    }
}
