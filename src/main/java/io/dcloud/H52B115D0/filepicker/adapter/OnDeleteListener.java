/*
 * Callback that receives the position of an item to delete.
 */
package io.dcloud.H52B115D0.filepicker.adapter;

public interface OnDeleteListener {
    void delete(int position);
}
