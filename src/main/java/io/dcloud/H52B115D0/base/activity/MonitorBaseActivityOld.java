/*
 * Abstract video-player activity base that also implements camera IO session callbacks, with no
 * members of its own.
 */
package io.dcloud.H52B115D0.base.activity;

import com.velrevia.callback.ICameraIOSessionCallback;

import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;

public abstract class MonitorBaseActivityOld extends VideoPlayerBaseActivity implements ICameraIOSessionCallback {

}
