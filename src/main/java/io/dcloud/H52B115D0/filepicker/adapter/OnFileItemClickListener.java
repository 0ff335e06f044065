/*
 * Callback that receives the position of a clicked file item.
 */
package io.dcloud.H52B115D0.filepicker.adapter;

public interface OnFileItemClickListener {
    void click(int position);
}
