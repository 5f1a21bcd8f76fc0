/*
 * Stand-in for the ad SDK's manager, which no registry serves: only the member the app calls.
 */
package com.pontiflex.mobile.sdk;

public interface IAdManager {
	void startMultiOfferActivity();
}
