/*
 * Builds a privacy consent dialog from the values collected in its Builder. The constructor copies
 * the title, the text, the three link listeners and the cancel behaviour onto the inflated layout,
 * then wires "agree" and "disagree". "Agree" writes the builder's version through the
 * SharePrefUtils singleton, dismisses the dialog and notifies the listener. "Disagree" dismisses
 * and finishes the host when the context is an Activity. Nothing in this class reads the stored
 * version back; it is read with SharePrefUtils.getStringValue under the same key.
 */
package io.dcloud.H52B115D0.base.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

/**
 * Privacy consent dialog: the agreement text, links to the service, member service and privacy
 * agreements, and "agree" / "disagree". Agreeing stores the dialog's version under
 * "privacyPolicyVersion" (so the same version is not asked again) and calls the listener with
 * true; disagreeing closes the dialog and the Activity that showed it.
 */
public class PrivacyPolicyDialog extends Dialog {
    /**
     * Package-private key. The value written under it is the builder's versionCode, which stays
     * null if setVersionCode was never called; a null putString removes the key instead of storing
     * a value.
     */
    static final String KEY_VERSION_PRIVACY = "privacyPolicyVersion";

    public interface PrivacyAgreeListener {
        /** agree: true when the user agreed in this dialog */
        void onAgree(boolean agree);
    }

    private PrivacyPolicyDialog(final Builder builder) {
        super(builder.context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_privacy_policy);
        // One flag drives both the back key and outside taps. Cancelling this way calls no
        // listener and does not finish the Activity, so pass false to force the user to choose.
        setCancelable(builder.canDismiss);
        setCanceledOnTouchOutside(builder.canDismiss);
        ((TextView) findViewById(R.id.privacy_title_tv)).setText(builder.title);
        ((TextView) findViewById(R.id.privacy_content_tv)).setText(builder.content);
        // Any of the three link listeners may be null; a tap on that link then does nothing.
        findViewById(R.id.privacy_net_service_tv).setOnClickListener(builder.onNetServiceClick);
        findViewById(R.id.privacy_user_service_tv).setOnClickListener(builder.onUserServiceClick);
        findViewById(R.id.privacy_privacy_tv).setOnClickListener(builder.onPrivacyClick);
        findViewById(R.id.privacy_agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before dismiss and before the callback, so the listener already sees the
                // new version when it runs; apply() finishes the disk write in the background.
                SharePrefUtils.getInstance(getContext()).putStringValue(KEY_VERSION_PRIVACY, builder.versionCode);
                dismiss();
                if (builder.listener != null) {
                    // The listener is only ever called with true; disagreeing never reaches it.
                    builder.listener.onAgree(true);
                }
            }
        });
        findViewById(R.id.privacy_disagree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a non-Activity context, such as the application context, "disagree" only
                // closes the dialog.
                if (builder.context instanceof Activity) {
                    ((Activity) builder.context).finish();
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private boolean canDismiss = true;
        private String title;
        private String content;
        private String versionCode;
        private View.OnClickListener onNetServiceClick;
        private View.OnClickListener onUserServiceClick;
        private View.OnClickListener onPrivacyClick;
        private PrivacyAgreeListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanDismiss(boolean canDismiss) {
            this.canDismiss = canDismiss;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** the version stored when the user agrees */
        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setOnNetServiceClick(View.OnClickListener listener) {
            this.onNetServiceClick = listener;
            return this;
        }

        public Builder setOnUserServiceClick(View.OnClickListener listener) {
            this.onUserServiceClick = listener;
            return this;
        }

        public Builder setOnPrivacyClick(View.OnClickListener listener) {
            this.onPrivacyClick = listener;
            return this;
        }

        public Builder setDialogListener(PrivacyAgreeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The click handlers keep a reference to this builder, not a copy, and read versionCode
         * and listener at click time. Setter calls made on the same builder after build()
         * therefore change what "agree" stores and whom it notifies.
         */
        public PrivacyPolicyDialog build() {
            return new PrivacyPolicyDialog(this);
        }
    }
}
