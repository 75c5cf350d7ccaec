/*
 * Stand-in for the Audience Network SDK's rewarded video events.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

	void onRewardedVideoCompleted();

	void onRewardedVideoClosed();
}
