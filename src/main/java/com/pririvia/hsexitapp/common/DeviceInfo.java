/*
 * Reads the ANDROID_ID secure setting once, at construction; a null result is stored as an empty
 * string.
 */
package com.pririvia.hsexitapp.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {
	public String deviceId = "";

	public DeviceInfo(Context context) {
		deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (deviceId == null)
			deviceId = "";
	}
}
