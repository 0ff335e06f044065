/*
 * Stand-in for the image editor core (me.alnerix.imaging.core): a text sticker, its words and
 * colour.
 */
package me.alnerix.imaging.core;

public class IMGText {
    private final String text;
    private final int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
