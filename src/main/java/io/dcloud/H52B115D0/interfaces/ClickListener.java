/*
 * Single no-argument callback; MenuController calls it when its floating button is tapped.
 */
package io.dcloud.H52B115D0.interfaces;

public interface ClickListener {

    void onClick();
}
