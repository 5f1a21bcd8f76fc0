/*
 * Stand-in for the ad SDK's factory, which no registry serves: its manager shows no offers and
 * only logs that it was asked to.
 */
package com.pontiflex.mobile.sdk;

import android.app.Application;
import android.util.Log;

public class AdManagerFactory {

	public static IAdManager createInstance(Application application) {
		return new IAdManager() {

			@Override
			public void startMultiOfferActivity() {
				Log.i("AdManager", "startMultiOfferActivity: no ad service in this build");
			}
		};
	}
}
