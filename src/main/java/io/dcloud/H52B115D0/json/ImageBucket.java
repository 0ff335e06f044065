/*
 * Plain holder for a named group of ImageItems, with a count and a selection flag.
 */
package io.dcloud.H52B115D0.json;

import java.util.ArrayList;

public class ImageBucket {

	public String bucketName;

	public int count = 0;

	public boolean isSelected = false;

	public ArrayList<ImageItem> imageList;
}
