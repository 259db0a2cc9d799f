/*
 * Handles the server reply to a request for more maps. It parses the XML text, and when the result
 * passes its checks it hands the nested node to ConfigState.addMapString. The outcome goes to the
 * map screen's handler as a toast message 3, followed by message 2 so that the grid reloads and
 * the loading layout hides.
 */
package com.pririvia.candyshootfunny;

import com.evrefen.commons.ConfigState;
import com.pririvia.hsexitapp.common.XmlParser;
import com.pririvia.hsexitapp.common.HttpRequestTask;

class MapDownloadCallback extends HttpRequestTask {
	final MapItemClickListener clickListener;
	
	MapDownloadCallback(MapItemClickListener clickListener, String url) {
		super(url);
		this.clickListener = clickListener;
	}

	public void onResponse(String str) {

		// A null or empty body counts as a failed download.
		if (str == null || str.equals(""))
			clickListener.activity.mapHandler.sendMessage(clickListener.activity.mapHandler
					.obtainMessage(3, "Fail. Try again please!"));
		else {

			XmlParser parser = new XmlParser();
			org.a.a.d dobj = null;
			try {
				dobj = parser.parse(str);

				// If the parsed result fails this outer check, no toast is sent; only the closing
				// message 2 goes out.
				if (dobj != null && dobj.b() > 0) {
					org.a.a.d dChildArray = (org.a.a.d) dobj.b(0);
					if (dChildArray != null && dChildArray.b() > 0) {
						ConfigState.addMapString(clickListener.activity.getApplicationContext(), dChildArray);																
						clickListener.activity.mapHandler.sendMessage(clickListener.activity.mapHandler
								.obtainMessage(3,
										"Successfull!"));
						
						
					} else {
						clickListener.activity.mapHandler.sendMessage(clickListener.activity.mapHandler
								.obtainMessage(3,
										"Haven't new map. Try again later!"));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				clickListener.activity.mapHandler.sendMessage(clickListener.activity.mapHandler
						.obtainMessage(3,
								"Fail. Try again please!"));
			}
		}																	
		
		// This message is sent on every path, so the loading layout is always hidden afterwards.
		clickListener.activity.mapHandler.sendMessage(clickListener.activity.mapHandler
				.obtainMessage(2));
	}
}
