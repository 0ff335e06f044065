/*
 * Builds the displayed text from mOriginalText itself. render measures the text with a
 * StaticLayout made like the view's own. When the text needs more lines than allowed, render
 * builds either the folded form (head, ellipsis, open suffix) or the expanded form (whole text,
 * close suffix). The suffixes are ClickableSpans that call toggle, which flips mExpanded, notifies
 * the callback and renders again. setOriginalText is the entry point, and initWidth must be called
 * before it or the text is shown unfolded.
 */
package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that shows at most maxLines lines (3 unless set), ending in "...展开" when it is longer;
 * tapping "展开" shows it all followed by "收起", which folds it again. Lines are measured against
 * the width given to initWidth, because a list row is bound before it is laid out.
 */
public class ExpandableTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "展开";
    private static final String CLOSE_SUFFIX = "收起";

    // no initial values: TextView's constructor may already call setMaxLines
    private int mMaxLines;
    /**
     * Full view width, padding included; render subtracts the padding.
     */
    private int mInitWidth;
    private boolean mHasAnimation;
    /**
     * Whether "收起" goes on its own line instead of after a space.
     */
    private boolean mCloseInNewLine;
    private int mOpenSuffixColor;
    private int mCloseSuffixColor;
    private CharSequence mOriginalText;
    private boolean mExpanded;
    private OpenAndCloseCallback mOpenAndCloseCallback;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        mInitWidth = width;
    }

    /**
     * Only stores the limit and does not pass it on to TextView, so the view never cuts lines
     * itself; render does all the folding.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    /** The fold is shown at once; no animation is drawn. */
    public void setHasAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        mOpenSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        mCloseSuffixColor = color;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        mOpenAndCloseCallback = callback;
    }

    public void setOriginalText(CharSequence text, boolean expanded) {
        // A null text is kept as empty, so later layouts and subSequence calls have a value to
        // work on.
        mOriginalText = text == null ? "" : text;
        mExpanded = expanded;
        // The movement method lets the ClickableSpans receive taps. Highlight color 0 keeps the
        // tapped suffix from getting a highlight background.
        setMovementMethod(OverLinkMovementMethod.getInstance());
        setHighlightColor(0);
        render();
    }

    private int getMaxLinesShown() {
        return mMaxLines > 0 ? mMaxLines : 3;
    }

    private void render() {
        int width = mInitWidth - getPaddingLeft() - getPaddingRight();
        // When there is no usable width (initWidth not called, or smaller than the padding) or the
        // text fits, it is shown as is, with no suffix.
        if (width <= 0 || lineCount(mOriginalText, width) <= getMaxLinesShown()) {
            setText(mOriginalText);
            return;
        }
        SpannableStringBuilder builder;
        if (mExpanded) {
            builder = new SpannableStringBuilder(mOriginalText);
            builder.append(mCloseInNewLine ? "\n" : " ");
            appendSuffix(builder, CLOSE_SUFFIX, mCloseSuffixColor);
        } else {
            // end is the character offset where the last allowed line ends; with 3 lines, that is
            // the end of line index 2.
            int end = newLayout(mOriginalText, width).getLineEnd(getMaxLinesShown() - 1);
            builder = folded(end);
            // Appending "...展开" can wrap onto a new line, so the head is cut one character at a
            // time until the folded text fits in the allowed lines. Each try lays the text out
            // again.
            while (end > 0 && lineCount(builder, width) > getMaxLinesShown()) {
                end--;
                builder = folded(end);
            }
        }
        setText(builder);
    }

    private SpannableStringBuilder folded(int end) {
        CharSequence head = mOriginalText.subSequence(0, end);
        // Trailing line breaks are removed, so the ellipsis stays on the last kept line instead of
        // starting a line of its own.
        while (head.length() > 0 && head.charAt(head.length() - 1) == '\n') {
            head = head.subSequence(0, head.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(head).append(ELLIPSIS);
        appendSuffix(builder, OPEN_SUFFIX, mOpenSuffixColor);
        return builder;
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        // The span covers only the suffix, in that suffix's own color and without underline, and a
        // tap anywhere on it toggles.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        mExpanded = !mExpanded;
        if (mOpenAndCloseCallback != null) {
            if (mExpanded) {
                mOpenAndCloseCallback.onOpen();
            } else {
                mOpenAndCloseCallback.onClose();
            }
        }
        // The callback has already run by the time the new text is set.
        render();
    }

    private int lineCount(CharSequence text, int width) {
        return newLayout(text, width).getLineCount();
    }

    /**
     * Uses the same paint, spacing and font padding as the view, so the counted lines match the
     * drawn ones.
     */
    private StaticLayout newLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    public interface OpenAndCloseCallback {
        void onOpen();

        void onClose();
    }
}
