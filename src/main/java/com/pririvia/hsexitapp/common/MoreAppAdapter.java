/*
 * Binds the items that data.b(position) gives to list rows and opens a store page when a row is
 * clicked. Each row shows the item's "Name" text and loads its "Icon" with ImageLoader, and a
 * click reads its "Package". release drops both references, after which getCount reports 0.
 */
package com.pririvia.hsexitapp.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririvia.hsexitapp.ExitIds;
import com.pririvia.hsexitapp.ExitLayouts;
import com.pririvia.hsexitapp.ImageLoader;

import org.a.a.d;

public class MoreAppAdapter extends BaseAdapter {
	d data;
	Context context;

	public MoreAppAdapter(d data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (data == null)
			return 0;
		return data.b();
	}

	@Override
	public Object getItem(int position) {
		return data.b(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call; with attachToRoot false, parent supplies only layout
		// parameters.
		View view = LayoutInflater.from(context).inflate(
				ExitLayouts.moreAppItemLayout, parent, false);
		try {
			d app = (d) data.b(position);
			((TextView) view.findViewById(ExitIds.moreItemName)).setText(app.c("Name"));
			new ImageLoader(app.c("Icon"),
					(ImageView) view.findViewById(ExitIds.moreItemIcon));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public void handleItemClick(int position) {
		try {
			String packageName = ((d) data.b(position)).c("Package");
			try {
				String url = "market://details?id=" + packageName;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK lets the activity start from a context that is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} catch (ActivityNotFoundException anfe) {
				String url = "http://play.google.com/store/apps/details?id="
						+ packageName;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release() {
		data = null;
		context = null;
	}
}
