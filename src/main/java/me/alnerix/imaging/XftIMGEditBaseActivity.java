/*
 * Wires an image-editing screen to an abstract subclass. onCreate looks up the views, routes each
 * listed button to one click handler, lets the subclass set itself up, then asks it for the
 * picture. The picture comes back as a main-looper Handler message, which sets it on the IMGView
 * and reports success. The click handler turns each button into a mode, colour, clip, undo or text
 * call that the subclass implements. Public helpers let the subclass mark the current mode, switch
 * between the editing and clip bars, set the title, and show a loading view from any thread.
 */
package me.alnerix.imaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.alnerix.imaging.core.IMGMode;
import me.alnerix.imaging.core.IMGText;
import me.alnerix.imaging.core.IMGView;
import me.alnerix.imaging.model.StateHomeworkListItemModel;

/**
 * The editor screen of a homework image: the editing view, the mode buttons (doodle, mosaic, clip,
 * text), undo, refresh, cancel and done, the pen colours, and the clip bar. The subclass says where
 * the picture comes from (getBitmap, answering through the handler with what == 1) and what each
 * button does.
 */
public abstract class XftIMGEditBaseActivity extends Activity implements View.OnClickListener {

    /**
     * Indexes 0 to 2 match the red, blue and green buttons in onClick. Index 0 is also the colour
     * of new text.
     */
    private static final int[] PEN_COLORS = {Color.RED, Color.BLUE, Color.GREEN};

    protected IMGView mImgView;
    private TextView mTitleTv;
    private TextView mOtherHomeworkTv;
    private View mLoadingView;
    private View mOpLayout;
    private View mClipLayout;
    private TextView mDoodleTv;
    private TextView mMosaicTv;
    private TextView mClipTv;

    /**
     * Bound to the main looper, so getBitmap may post from a worker thread while the view is still
     * touched on the UI thread. Messages with another what, or without a Bitmap in obj, are
     * dropped, and onLoadBitmapSuccess is then not called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.obj instanceof Bitmap) {
                mImgView.setImageBitmap((Bitmap) msg.obj);
                onLoadBitmapSuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_edit);
        mImgView = findViewById(R.id.img_edit_view);
        mTitleTv = findViewById(R.id.img_edit_title_tv);
        mOtherHomeworkTv = findViewById(R.id.img_edit_other_homework_tv);
        mLoadingView = findViewById(R.id.img_edit_loading);
        mOpLayout = findViewById(R.id.img_edit_op_layout);
        mClipLayout = findViewById(R.id.img_edit_clip_layout);
        mDoodleTv = findViewById(R.id.img_edit_doodle_tv);
        mMosaicTv = findViewById(R.id.img_edit_mosaic_tv);
        mClipTv = findViewById(R.id.img_edit_clip_tv);
        // Each id must exist in activity_img_edit, because setOnClickListener on a null result
        // from findViewById would throw.
        int[] ids = {R.id.img_edit_doodle_tv, R.id.img_edit_mosaic_tv, R.id.img_edit_clip_tv, R.id.img_edit_text_tv,
                R.id.img_edit_undo_tv, R.id.img_edit_refresh_tv, R.id.img_edit_cancel_tv, R.id.img_edit_done_tv,
                R.id.img_edit_clip_cancel_tv, R.id.img_edit_clip_done_tv, R.id.img_edit_clip_reset_tv,
                R.id.img_edit_clip_rotate_tv, R.id.img_edit_color_red, R.id.img_edit_color_blue, R.id.img_edit_color_green};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The views are bound before onCreated, so the subclass can use them there. The picture is
        // requested only after that.
        onCreated();
        loadImage();
    }

    /** Asks the subclass for the picture; it arrives through the handler. */
    public void loadImage() {
        // The Bitmap that getBitmap returns is ignored; only a message with what == 1 delivers the
        // picture.
        getBitmap(mHandler);
    }

    @Override
    public void onClick(View v) {
        // An id not listed here does nothing. Only the views registered in onCreate reach this
        // handler.
        int id = v.getId();
        if (id == R.id.img_edit_doodle_tv) {
            onModeClick(IMGMode.DOODLE);
        } else if (id == R.id.img_edit_mosaic_tv) {
            onModeClick(IMGMode.MOSAIC);
        } else if (id == R.id.img_edit_clip_tv) {
            onModeClick(IMGMode.CLIP);
        } else if (id == R.id.img_edit_text_tv) {
            showTextInput();
        } else if (id == R.id.img_edit_undo_tv) {
            onUndoClick();
        } else if (id == R.id.img_edit_refresh_tv) {
            onRefresh();
        } else if (id == R.id.img_edit_cancel_tv) {
            onCancelClick();
        } else if (id == R.id.img_edit_done_tv) {
            onDoneClick();
        } else if (id == R.id.img_edit_clip_cancel_tv) {
            onCancelClipClick();
        } else if (id == R.id.img_edit_clip_done_tv) {
            onDoneClipClick();
        } else if (id == R.id.img_edit_clip_reset_tv) {
            onResetClipClick();
        } else if (id == R.id.img_edit_clip_rotate_tv) {
            onRotateClipClick();
        } else if (id == R.id.img_edit_color_red) {
            onColorChanged(PEN_COLORS[0]);
        } else if (id == R.id.img_edit_color_blue) {
            onColorChanged(PEN_COLORS[1]);
        } else if (id == R.id.img_edit_color_green) {
            onColorChanged(PEN_COLORS[2]);
        }
    }

    /**
     * New text always takes PEN_COLORS[0], not the colour last chosen. Empty input is dropped
     * without calling onText, and cancel just closes the dialog.
     */
    private void showTextInput() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.img_edit_text).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            onText(new IMGText(text, PEN_COLORS[0]));
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Marks the button of the current mode. */
    public void updateModeUI() {
        // Reads the mode from the view, so call it after the subclass has switched the view's
        // mode. At most one of the three mode buttons is marked; this method marks no other
        // button.
        IMGMode mode = mImgView.getMode();
        mDoodleTv.setSelected(mode == IMGMode.DOODLE);
        mMosaicTv.setSelected(mode == IMGMode.MOSAIC);
        mClipTv.setSelected(mode == IMGMode.CLIP);
    }

    /** 0: the editing bar; 1: the clip bar. */
    public void setOpDisplay(int op) {
        // Any value other than 1 shows the editing bar. Exactly one of the two bars is visible
        // after each call.
        mOpLayout.setVisibility(op == 1 ? View.GONE : View.VISIBLE);
        mClipLayout.setVisibility(op == 1 ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /** Tells the teacher when the student also handed in a video or a voice note. */
    public void setOtherHomeworkVisible(StateHomeworkListItemModel model) {
        // A null model, or one with both the video and voice fields empty, hides the note.
        boolean other = model != null && (!TextUtils.isEmpty(model.getStudentVideo()) || !TextUtils.isEmpty(model.getStudentVoice()));
        mOtherHomeworkTv.setVisibility(other ? View.VISIBLE : View.GONE);
    }

    public void showLoadding() {
        setLoading(View.VISIBLE);
    }

    public void hideLoadding() {
        setLoading(View.GONE);
    }

    /**
     * Posts through runOnUiThread, so showLoadding and hideLoadding can be called from the thread
     * that loads the picture.
     */
    private void setLoading(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(visibility);
            }
        });
    }

    /**
     * Must arrange for handler to receive a message with what == 1 and the Bitmap in obj. It runs
     * once from onCreate and again on each later loadImage call.
     */
    public abstract Bitmap getBitmap(Handler handler);

    public abstract void onLoadBitmapSuccess();

    public abstract void onCreated();

    public abstract void onText(IMGText text);

    public abstract void onRefresh();

    public abstract void onModeClick(IMGMode mode);

    public abstract void onUndoClick();

    public abstract void onCancelClick();

    public abstract void onDoneClick();

    public abstract void onCancelClipClick();

    public abstract void onDoneClipClick();

    public abstract void onResetClipClick();

    public abstract void onRotateClipClick();

    public abstract void onColorChanged(int checkedColor);
}
