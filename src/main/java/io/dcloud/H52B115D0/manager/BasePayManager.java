/*
 * Abstract payment manager whose subclasses handle results passed in from an Activity's
 * onActivityResult.
 */
package io.dcloud.H52B115D0.manager;

import android.content.Intent;

public abstract class BasePayManager {

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
