/*
 * Stand-in for the CamHi demo app's HumanRect (package renamed to com.velrevia by the app): a
 * detected person's box in device coordinates, scaled to the monitor size it is drawn on.
 */
package com.velrevia.thecamhi.bean;

public class HumanRect {
    private final int rect_x;
    private final int rect_y;
    private final int rect_width;
    private final int rect_height;
    private final int monitor_width;
    private final int monitor_height;

    public HumanRect(int x, int y, int width, int height, int monitorWidth, int monitorHeight) {
        rect_x = x;
        rect_y = y;
        rect_width = width;
        rect_height = height;
        monitor_width = monitorWidth;
        monitor_height = monitorHeight;
    }

    public int getRect_x() {
        return rect_x;
    }

    public int getRect_y() {
        return rect_y;
    }

    public int getRect_width() {
        return rect_width;
    }

    public int getRect_height() {
        return rect_height;
    }

    public int getMonitor_width() {
        return monitor_width;
    }

    public int getMonitor_height() {
        return monitor_height;
    }
}
