/*
 * Bottom-anchored dialog offering camera, photo and view-large-image choices under a title. The
 * constructor sets the layout and looks up the views, so every setter can be called right after
 * construction. Callers attach their own click listeners and toggle visibility; the dialog does
 * not dismiss itself when those views are tapped.
 */
package io.dcloud.H52B115D0.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class ChooseHeadIconDialog extends Dialog {
    Context mContext;
    private TextView tvTitle;
    private View camera, photo, layoutBigImage;

    public ChooseHeadIconDialog(@NonNull Context context) {
        super(context, R.style.sharedialogStyle);
        mContext = context;
        init();
    }

    private void init() {
        this.setContentView(R.layout.choose_head_window);
        tvTitle = findViewById(R.id.tv_title);
        camera = findViewById(R.id.camera);
        photo = findViewById(R.id.photo);
        layoutBigImage=findViewById(R.id.layout_see_big_image);
        // Tapping outside closes it; the window is pinned to the bottom, spans the full width and
        // wraps its content height.
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupMenuAnimation2);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes must be set back on the window before the new width and height
        // take effect.
        dialogWindow.setAttributes(lp);
    }

    /**
     * An overload of Dialog.setTitle for String arguments that writes into the layout's own title
     * view rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setCameraVisible(int visible) {
        camera.setVisibility(visible);
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        camera.setOnClickListener(listener);
    }

    public void setLayoutBigImageVisible(int visible) {
        layoutBigImage.setVisibility(visible);
    }

    public void setOnSeeBigImageClickListener(View.OnClickListener listener) {
        layoutBigImage.setOnClickListener(listener);
    }

    public void setOnPhotoClickListener(View.OnClickListener listener) {
        photo.setOnClickListener(listener);
    }

}
