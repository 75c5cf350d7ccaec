/*
 * Six void event methods; only the reward event carries data, a reward name and an amount.
 */
package com.ad;

/**
 * The ad events that the managers report to the game through AdApi.mCallback.
 */
public interface AdCallback {

	void onAdLoaded();

	void onAdOpened();

	void onAdStarted();

	void onAdCompleted();

	void onAdRewarded(String name, int amount);

	void onAdClosed();
}
