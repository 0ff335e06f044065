/*
 * Callback pair, each given a view and its position: one for the current item, one for the old.
 */
package io.dcloud.H52B115D0.interfaces;

import android.view.View;

public interface OnItemUpdateListener {

	void onUpdateCurrent(View view, int position);

	void onUpdateOld(View view, int position);
}
