/*
 * Stand-in for the CamHi demo app's MyLiveViewGLMonitor (package renamed to com.velrevia by the
 * app): the live picture's surface with its zoom window (left, bottom, width, height against the
 * screen size) and touch mode. There is no video here: it shows the camera's last snapshot.
 */
package com.velrevia.thecamhi.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velrevia.thecamhi.bean.MyCamera;

public class MyLiveViewGLMonitor extends View {
    /** Pan/tilt speed the screens send with a move. */
    public static final int PTZ_STEP = 50;

    public int left;
    public int bottom;
    public int width;
    public int height;
    public int screen_width;
    public int screen_height;

    private MyCamera camera;
    private int state;
    private int touchMove;

    public MyLiveViewGLMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screen_width = w;
        screen_height = h;
    }

    public void setCamera(MyCamera camera) {
        this.camera = camera;
        invalidate();
    }

    /** The part of the picture shown (zoom and pan). */
    public void setMatrix(int left, int bottom, int width, int height) {
        this.left = left;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
        invalidate();
    }

    /** 1 while zoomed past the screen, else 0. */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** 0 none, 1 moving the picture, 2 pinching. */
    public void setTouchMove(int touchMove) {
        this.touchMove = touchMove;
    }

    public int getTouchMove() {
        return touchMove;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (camera != null && camera.snapshot != null) {
            canvas.drawBitmap(camera.snapshot, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
