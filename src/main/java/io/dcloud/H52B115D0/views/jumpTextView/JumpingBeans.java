/*
 * Animates characters by putting a BeanSpan on each one in the chosen range and giving it a
 * repeating ValueAnimator. Each animator's Updater writes a baseline shift into its span and
 * invalidates the TextView. Builder collects the range, wave mode and loop length, and build sets
 * the spanned text and starts the animators. The returned JumpingBeans keeps the animators and the
 * text captured at build, so stopJumping can cancel them and restore that text.
 */
package io.dcloud.H52B115D0.views.jumpTextView;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the characters of a TextView hop up and down, one after the other when "wave" is set.
 * Built with with(textView).makeTextJump(start, end)...build(); stopJumping() puts the plain text
 * back.
 */
public class JumpingBeans {

    private final TextView mTextView;
    private final CharSequence mOriginalText;
    /**
     * One animator per animated character, in range order.
     */
    private final List<ValueAnimator> mAnimators = new ArrayList<>();

    private JumpingBeans(TextView textView, CharSequence originalText) {
        mTextView = textView;
        mOriginalText = originalText;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public void stopJumping() {
        // Clearing the list means a second call only resets the text.
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        mTextView.setText(mOriginalText);
    }

    public static class Builder {
        private final TextView mTextView;
        private int mStart;
        private int mEnd;
        private boolean mWave;
        /**
         * Length of one loop in ms; the hop takes its first half.
         */
        private int mLoopDuration = 1300;

        Builder(TextView textView) {
            mTextView = textView;
            // The range defaults to the whole current text: start 0, end at its length.
            mEnd = textView.getText().length();
        }

        public Builder makeTextJump(int start, int end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public Builder setIsWave(boolean wave) {
            mWave = wave;
            return this;
        }

        public Builder setLoopDuration(int loopDuration) {
            mLoopDuration = loopDuration;
            return this;
        }

        public JumpingBeans build() {
            // The text at build time becomes the text stopJumping restores, so any text set after
            // build is replaced at that point.
            CharSequence text = mTextView.getText();
            JumpingBeans beans = new JumpingBeans(mTextView, text);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // At least 1, so the delay formula never divides by zero.
            int count = Math.max(1, mEnd - mStart);
            // The hop height is a third of the text size in pixels, so 36 px text hops 12 px.
            int jumpHeight = (int) (mTextView.getTextSize() / 3);
            for (int i = mStart; i < mEnd; i++) {
                BeanSpan span = new BeanSpan();
                builder.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(mLoopDuration);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                // The delay grows with position: 1300 ms and 4 characters give 0, 162, 325 and 487
                // ms. Only the first start is delayed, but every animator has the same duration,
                // so the offsets persist over the repeats.
                if (mWave) {
                    // the hops follow each other over the first half of the loop
                    animator.setStartDelay((long) mLoopDuration / 2 * (i - mStart) / count);
                }
                animator.addUpdateListener(new Updater(span, jumpHeight, mTextView));
                beans.mAnimators.add(animator);
            }
            // The spans must be in the shown text before the animators start, since each update
            // only changes its own span and redraws.
            mTextView.setText(builder);
            for (ValueAnimator animator : beans.mAnimators) {
                animator.start();
            }
            return beans;
        }
    }

    /** One hop in the first half of each loop: up and back down along a sine arc. */
    private static class Updater implements ValueAnimator.AnimatorUpdateListener {
        private final BeanSpan mSpan;
        private final int mJumpHeight;
        private final TextView mTextView;

        Updater(BeanSpan span, int jumpHeight, TextView textView) {
            mSpan = span;
            mJumpHeight = jumpHeight;
            mTextView = textView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Fractions 0 to 0.5 cover a full sine hump, peaking at 0.25 with a shift of
            // -jumpHeight; a negative baseline shift moves the glyph up. The second half keeps the
            // character at rest.
            float fraction = (Float) animation.getAnimatedValue();
            mSpan.shift = fraction < 0.5f ? (int) (-mJumpHeight * Math.sin(Math.PI * fraction * 2)) : 0;
            mTextView.invalidate();
        }
    }

    private static class BeanSpan extends MetricAffectingSpan {
        int shift;

        @Override
        public void updateMeasureState(TextPaint tp) {
            // Applied in both measure and draw state, so measuring and drawing use the same
            // shifted baseline.
            tp.baselineShift += shift;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.baselineShift += shift;
        }
    }
}
