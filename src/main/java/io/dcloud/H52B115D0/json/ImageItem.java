/*
 * Serializable record of one image: its id, thumbnail path, full path and a selected flag.
 */
package io.dcloud.H52B115D0.json;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageId;

	public String thumbnailPath;

	public String imagePath;

	public boolean isSelected = false;
}
