/*
 * Stand-in for the image editor core's editing view (me.alnerix.imaging.core, a fork of an
 * open-source image editing library served by no registry). A small working replacement: shows
 * the picture fitted in the view; in DOODLE mode a finger draws lines in the pen colour, in MOSAIC
 * mode it pixelates what it passes over, in CLIP mode it drags the crop rectangle; text stickers
 * sit in the middle. saveBitmap() draws every mark into a copy of the picture at full size.
 */
package me.alnerix.imaging.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture is always fitted whole in the middle of the view, with none of the pinch zoom or
 * panning of the library's editing view. Text stickers are drawn at the picture's centre and
 * cannot be moved, scaled or removed, unlike the library's sticker views. In CLIP mode each drag
 * draws a new rectangle from the point where the finger went down, instead of moving the corners
 * and edges of a clip frame.
 */
public class IMGView extends View {

    /** One finger stroke, in picture coordinates. */
    private static class Stroke {
        final Path path = new Path();
        final int color;

        Stroke(int color) {
            this.color = color;
        }
    }

    /** A text sticker at a point of the picture. */
    private static class Sticker {
        final IMGText text;
        final float x;
        final float y;

        Sticker(IMGText text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    private Bitmap mImage;
    private Bitmap mMosaicImage;
    private IMGMode mMode = IMGMode.NONE;
    private int mPenColor = Color.RED;
    private final List<Stroke> mDoodles = new ArrayList<>();
    private final List<Stroke> mMosaics = new ArrayList<>();
    private final List<Sticker> mStickers = new ArrayList<>();
    private Stroke mCurrent;
    private RectF mClip;
    private float mClipStartX;
    private float mClipStartY;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClipPaint.setStyle(Paint.Style.STROKE);
        mClipPaint.setColor(Color.WHITE);
        mClipPaint.setStrokeWidth(3);
    }

    /** A new picture to edit; earlier marks are dropped. */
    public void setImageBitmap(Bitmap image) {
        mImage = image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true);
        mMosaicImage = null;
        mDoodles.clear();
        mMosaics.clear();
        mStickers.clear();
        mClip = null;
        invalidate();
    }

    public IMGMode getMode() {
        return mMode;
    }

    public void setMode(IMGMode mode) {
        mMode = mode;
        mClip = mode == IMGMode.CLIP ? fullRect() : null;
        invalidate();
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void undoDoodle() {
        removeLast(mDoodles);
    }

    public void undoMosaic() {
        removeLast(mMosaics);
    }

    public void addStickerText(IMGText text) {
        if (mImage != null && text != null) {
            mStickers.add(new Sticker(text, mImage.getWidth() / 2f, mImage.getHeight() / 2f));
            invalidate();
        }
    }

    /** Leaves clip mode without cutting. */
    public void cancelClip() {
        mClip = null;
        mMode = IMGMode.NONE;
        invalidate();
    }

    /** The crop rectangle back to the whole picture. */
    public void resetClip() {
        if (mMode == IMGMode.CLIP) {
            mClip = fullRect();
            invalidate();
        }
    }

    /** Cuts the picture (with its marks) to the crop rectangle and leaves clip mode. */
    public void doClip() {
        if (mImage != null && mClip != null) {
            Bitmap all = saveBitmap();
            int left = Math.max(0, Math.round(mClip.left));
            int top = Math.max(0, Math.round(mClip.top));
            int width = Math.max(1, Math.min(all.getWidth() - left, Math.round(mClip.width())));
            int height = Math.max(1, Math.min(all.getHeight() - top, Math.round(mClip.height())));
            setImageBitmap(Bitmap.createBitmap(all, left, top, width, height));
        }
        mMode = IMGMode.NONE;
        mClip = null;
        invalidate();
    }

    /** Turns the picture (with its marks) a quarter turn clockwise. */
    public void doRotate() {
        if (mImage == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(90);
        Bitmap all = saveBitmap();
        IMGMode mode = mMode;
        setImageBitmap(Bitmap.createBitmap(all, 0, 0, all.getWidth(), all.getHeight(), m, true));
        setMode(mode);
    }

    /** The picture with every mark drawn into it, at the picture's size; null without a picture. */
    public Bitmap saveBitmap() {
        if (mImage == null) {
            return null;
        }
        Bitmap out = mImage.copy(Bitmap.Config.ARGB_8888, true);
        drawMarks(new Canvas(out));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(mMatrix);
        canvas.drawBitmap(mImage, 0, 0, null);
        drawMarks(canvas);
        if (mClip != null) {
            canvas.drawRect(mClip, mClipPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImage == null || mMode == IMGMode.NONE) {
            return super.onTouchEvent(event);
        }
        updateMatrix();
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        float x = Math.max(0, Math.min(mImage.getWidth(), p[0]));
        float y = Math.max(0, Math.min(mImage.getHeight(), p[1]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mMode == IMGMode.CLIP) {
                    mClipStartX = x;
                    mClipStartY = y;
                } else {
                    mCurrent = new Stroke(mPenColor);
                    mCurrent.path.moveTo(x, y);
                    (mMode == IMGMode.DOODLE ? mDoodles : mMosaics).add(mCurrent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mMode == IMGMode.CLIP) {
                    mClip = new RectF(Math.min(mClipStartX, x), Math.min(mClipStartY, y),
                            Math.max(mClipStartX, x), Math.max(mClipStartY, y));
                } else if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        mCurrent = null;
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void drawMarks(Canvas canvas) {
        float side = Math.min(mImage.getWidth(), mImage.getHeight());
        if (!mMosaics.isEmpty()) {
            Paint mosaic = strokePaint(Math.max(8, side / 12));
            mosaic.setShader(new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            for (Stroke s : mMosaics) {
                canvas.drawPath(s.path, mosaic);
            }
        }
        Paint pen = strokePaint(Math.max(3, side / 100));
        for (Stroke s : mDoodles) {
            pen.setColor(s.color);
            canvas.drawPath(s.path, pen);
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(Math.max(12, side / 15));
        text.setTextAlign(Paint.Align.CENTER);
        for (Sticker s : mStickers) {
            text.setColor(s.text.getColor());
            canvas.drawText(s.text.getText(), s.x, s.y, text);
        }
    }

    private static Paint strokePaint(float width) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth(width);
        return p;
    }

    /** The picture in coarse blocks, which mosaic strokes paint with. */
    private Bitmap mosaicImage() {
        if (mMosaicImage == null) {
            int w = mImage.getWidth();
            int h = mImage.getHeight();
            Bitmap small = Bitmap.createScaledBitmap(mImage, Math.max(1, w / 16), Math.max(1, h / 16), false);
            mMosaicImage = Bitmap.createScaledBitmap(small, w, h, false);
        }
        return mMosaicImage;
    }

    /** Fits the picture in the middle of the view. */
    private void updateMatrix() {
        mMatrix.reset();
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() * 1f / mImage.getWidth(), getHeight() * 1f / mImage.getHeight());
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate((getWidth() - mImage.getWidth() * scale) / 2, (getHeight() - mImage.getHeight() * scale) / 2);
        }
        mMatrix.invert(mInverse);
    }

    private RectF fullRect() {
        return mImage == null ? null : new RectF(0, 0, mImage.getWidth(), mImage.getHeight());
    }

    private void removeLast(List<Stroke> strokes) {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }
}
