/*
 * Stand-in for Tencent LiteAV SuperPlayer demo module's SuperPlayerModel (shipped as source by
 * Tencent, served by no registry): what to play, its address and title.
 */
package com.tencent.liteav.demo.play;

import java.io.Serializable;

public class SuperPlayerModel implements Serializable {
    public String url;
    public String title;
}
