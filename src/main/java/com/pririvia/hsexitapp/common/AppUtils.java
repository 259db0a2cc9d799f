/*
 * Static helpers: one joins installed package names into a comma-separated string, the other walks
 * a view tree, dropping drawables and detaching children.
 */
package com.pririvia.hsexitapp.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class AppUtils {

	public static String getInstalledPackages(Context context, boolean userAppsOnly) {
		StringBuilder packages = new StringBuilder();
		try {
			for (ApplicationInfo app : context.getPackageManager()
					.getInstalledApplications(0)) {
				// With userAppsOnly set, apps carrying the system flag are skipped.
				if (userAppsOnly && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
					continue;
				// A comma goes only between names, so an empty app list gives an empty string.
				if (packages.length() > 0)
					packages.append(",");
				packages.append(app.packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packages.toString();
	}

	public static void releaseView(View view) {
		if (view == null)
			return;

		if (view.getBackground() != null)
			view.getBackground().setCallback(null);

		if (view instanceof ImageView)
			((ImageView) view).setImageDrawable(null);

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				releaseView(group.getChildAt(i));
			// AdapterView does not support removeAllViews, so its children are released but stay
			// attached.
			if (!(view instanceof AdapterView))
				group.removeAllViews();
		}
	}
}
