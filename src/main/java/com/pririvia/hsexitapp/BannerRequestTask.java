/*
 * Parses the ad server's banner reply and copies its Package, Link, Width and Height values onto
 * the shared AdBannerManager.banner. It then posts the manager's bannerWhat message, so the image
 * download starts on the manager's handler thread.
 */
package com.pririvia.hsexitapp;

import com.pririvia.hsexitapp.common.HttpRequestTask;
import com.pririvia.hsexitapp.common.XmlParser;

import java.util.List;

import org.a.a.d;
import org.apache.http.NameValuePair;

class BannerRequestTask extends HttpRequestTask {

	final AdBannerManager owner;

	BannerRequestTask(AdBannerManager manager, String url,
			List<NameValuePair> nameValuePairs) {
		super(url, nameValuePairs);
		owner = manager;
	}

	@Override
	public void onResponse(String responseBody) {
		try {
			XmlParser parser = new XmlParser();
			owner.response = parser.parse(responseBody);
			// The banner node lies two levels below the root
			owner.response = (d) owner.response.b(0);
			owner.response = (d) owner.response.b(0);

			if (owner.response != null) {
				try {
					AdBannerManager.banner.packageName = owner.response.c("Package");
				} catch (Exception e) {
				}
				try {
					AdBannerManager.banner.link = owner.response.c("Link");
				} catch (Exception e) {
				}
				try {
					// A non-numeric value throws NumberFormatException, which is caught and leaves
					// the previous width; each field has its own try, so one bad value does not
					// stop the rest.
					AdBannerManager.banner.width = Integer.valueOf(owner.response
							.c("Width"));
				} catch (Exception e) {
				}
				try {
					AdBannerManager.banner.height = Integer.valueOf(owner.response
							.c("Height"));
				} catch (Exception e) {
				}

				try {
					AdBannerManager.banner.heightFlag = Boolean.valueOf(owner.response
							.c("Height").toLowerCase().equals("true"));
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			// Parsing or narrowing failed; the message below is still sent, and loadBannerImage
			// then returns early because no link was set.
			owner.onBannerLoaded(false);
		}

		try {
			owner.handler.sendMessage(owner.handler.obtainMessage(owner.bannerWhat));
			// bannerLoading is cleared only after the message has been queued.
			owner.bannerLoading = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
