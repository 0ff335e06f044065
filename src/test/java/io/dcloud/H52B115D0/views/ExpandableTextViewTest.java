/*
 * Checks ExpandableTextView's folding at a fixed width of 300 with two visible lines. The test
 * sets a short text and then a long one, and taps the clickable suffix span twice. It checks the
 * shown text after each step and the order of the open and close callbacks.
 */
package io.dcloud.H52B115D0.views;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A long homework text is folded to its lines with "展开"; the reader opens and folds it again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    @Test
    public void longTextFoldsOpensAndFoldsAgainTellingTheItem() {
        final List<String> states = new ArrayList<>();
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        view.initWidth(300);
        view.setMaxLines(2);
        // With this set, the close label goes on a line of its own, which is why the opened text
        // ends with a line break before 收起.
        view.setCloseInNewLine(true);
        view.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
            @Override
            public void onOpen() {
                states.add("open");
            }

            @Override
            public void onClose() {
                states.add("close");
            }
        });
        StringBuilder text = new StringBuilder();
        // Forty numbered segments make a text far longer than two lines at a width of 300.
        for (int i = 0; i < 40; i++) {
            text.append("背诵课文第").append(i).append("段。");
        }

        view.setOriginalText("短句", false);
        // A text that fits within two lines is shown as given, with no suffix.
        assertEquals("短句", view.getText().toString());

        view.setOriginalText(text, false);
        String folded = view.getText().toString();
        assertTrue(folded, folded.endsWith("...展开"));
        // The folded text is shorter than the original, so it is cut before 展开 is added and not
        // merely labelled.
        assertTrue(folded.length() < text.length());

        // The first click opens the text; the second, on the span of the newly set text, folds it
        // back to exactly the earlier folded string.
        suffix(view).onClick(view);
        assertEquals(text + "\n收起", view.getText().toString());
        suffix(view).onClick(view);
        assertEquals(folded, view.getText().toString());
        assertEquals("[open, close]", states.toString());
    }

    /**
     * Returns the first ClickableSpan over the whole shown text, which is the suffix the reader
     * taps; this throws if the text carries no such span.
     */
    private static ClickableSpan suffix(ExpandableTextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }
}
