/*
 * Plain holder for one banner's bitmap, package name, link and size.
 */
package com.pririvia.hsexitapp.common;

import android.graphics.Bitmap;

public class BannerInfo {
	public Bitmap bitmap;
	public String packageName, link;
	public int width, height;
	public Boolean heightFlag;
}
