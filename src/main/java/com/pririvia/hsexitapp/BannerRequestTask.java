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
			owner.responseJson = parser.parse(responseBody);
			// The banner node lies two levels below the root
			owner.responseJson = (d) owner.responseJson.b(0);
			owner.responseJson = (d) owner.responseJson.b(0);

			if (owner.responseJson != null) {
				try {
					AdBannerManager.banner.packageName = owner.responseJson.c("Package");
				} catch (Exception e) {
				}
				try {
					AdBannerManager.banner.link = owner.responseJson.c("Link");
				} catch (Exception e) {
				}
				try {
					AdBannerManager.banner.width = Integer.valueOf(owner.responseJson
							.c("Width"));
				} catch (Exception e) {
				}
				try {
					AdBannerManager.banner.height = Integer.valueOf(owner.responseJson
							.c("Height"));
				} catch (Exception e) {
				}

				try {
					AdBannerManager.banner.heightFlag = Boolean.valueOf(owner.responseJson
							.c("Height").toLowerCase().equals("true") ? true
							: false);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			owner.onBannerLoaded(false);
		}

		try {
			owner.handler.sendMessage(owner.handler.obtainMessage(owner.bannerWhat));
			owner.bannerLoading = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
