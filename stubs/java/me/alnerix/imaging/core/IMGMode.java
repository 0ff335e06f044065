/*
 * Stand-in for the image editor core (me.alnerix.imaging.core, a fork of an open-source image
 * editing library served by no registry): the editing modes of the editor view.
 */
package me.alnerix.imaging.core;

public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
