/*
 * Shows a draggable floating ImageView button in a WindowManager window and reports taps to a
 * ClickListener. showMenu builds fresh layout params, lazily creates the view and the window
 * manager, places the button at the remembered position and adds it if it is not shown. Dragging
 * moves the window and saves its position, so a later showMenu restores it. hideWarning removes
 * the view and drops both the view and the params, so the next showMenu inflates a new button.
 */
package io.dcloud.H52B115D0.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.interfaces.ClickListener;
import io.dcloud.H52B115D0.util.UIUtil;

public class MenuController {

	private Context mContext;

	private ClickListener mListener;

	/**
	 * Button size in dp; it is multiplied by screen density to get pixels, e.g. 40 at density 2
	 * gives 80 px.
	 */
	private static final int WIDTH_VIEW = 40;

	private static final int HEIGHT_VIEW = 40;

	private View warningView = null;

	private WindowManager winMgr = null;

	/**
	 * Last window position in pixels; an x of 0 means not yet placed, so showMenu computes the
	 * default position.
	 */
	private int mWarningX = 0;

	private int mWarningY = 0;

	private LayoutParams mParams = null;

	public MenuController(Context mContext, ClickListener listener) {
		this.mContext = mContext;
		this.mListener = listener;
	}

	public void showMenu() {
		mParams = getMenuViewParams();
		if (warningView == null) {
			warningView = inflateMenuView();
		}
		if (winMgr == null) {
			winMgr = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		}
		// Default position: on a 1080x1920 screen at density 3, x = 1080 - 120 = 960 and y =
		// 1920/4 - 120 = 360.
		if (mWarningX == 0) {
			mWarningX = UIUtil.getInstance().getScreenWidth() - (int) (WIDTH_VIEW * UIUtil.getInstance().getDensity());
			mWarningY = UIUtil.getInstance().getScreenHeight() / 4
					- (int) (HEIGHT_VIEW * UIUtil.getInstance().getDensity());
		}
		mParams.x = mWarningX;
		mParams.y = mWarningY;
		// Only add the view when it is not currently shown, so the same view is not added to the
		// window manager twice.
		if (!warningView.isShown()) {
			winMgr.addView(warningView, mParams);
		}
	}

	public void hideWarning() {
		if (warningView == null || winMgr == null) {
			return;
		}
		if (warningView.isShown()) {
			winMgr.removeView(warningView);
		}
		mParams = null;
		warningView = null;
	}

	private LayoutParams getMenuViewParams() {
		LayoutParams params = new LayoutParams();
		params.height = (int) (HEIGHT_VIEW * UIUtil.getInstance().getDensity());
		params.width = (int) (WIDTH_VIEW * UIUtil.getInstance().getDensity());
		params.flags = LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_KEEP_SCREEN_ON
				| LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = LayoutParams.TYPE_APPLICATION;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		return params;
	}

	private View inflateMenuView() {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(R.drawable.share_btn_img);
		imageView.setOnTouchListener(new OnTouchListener() {

			int lastX = 0;

			int lastY = 0;

			float mX = 0;

			float mY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = rawX;
					lastY = rawY;
					mX = lastX;
					mY = lastY;
					break;
				case MotionEvent.ACTION_MOVE:
					int dx = rawX - lastX;
					int dy = rawY - lastY;
					mParams.x += dx;
					// Vertical movement is applied only while the finger is above a bottom band
					// one button high.
					if (rawY < UIUtil.getInstance().getScreenHeight() - v.getHeight()) {
						mParams.y += dy;
					}
					// Clamp x to the range 0 to screen width minus button width; y is clamped only
					// at the top.
					if (mParams.x < 0) {
						mParams.x = 0;
					}
					if (mParams.x > UIUtil.getInstance().getScreenWidth() - v.getWidth()) {
						mParams.x = UIUtil.getInstance().getScreenWidth() - v.getWidth();
					}
					if (mParams.y < 0) {
						mParams.y = 0;
					}
					lastX = rawX;
					lastY = rawY;
					winMgr.updateViewLayout(warningView, mParams);
					// Saved so that showMenu puts the button back at its dragged position.
					mWarningX = mParams.x;
					mWarningY = mParams.y;
					break;
				case MotionEvent.ACTION_UP:
					// Treat a release close to the press position as a click
					int offsetX = (int) (mX - rawX);
					int offsetY = (int) (mY - rawY);
					// A tap is a release within 10 px of the press point on both axes; e.g. a
					// press at (500,300) and a release at (506,295) counts as a click.
					if (Math.abs(offsetX) <= 10 && Math.abs(offsetY) <= 10 && mListener != null) {
						mListener.onClick();
					}
					lastX = 0;
					lastY = 0;
				}
				return true;
			}
		});
		return imageView;
	}
}
