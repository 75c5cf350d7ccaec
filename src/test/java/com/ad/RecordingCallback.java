/*
 * Test double for AdCallback that appends one string per event to a public list, so tests can
 * compare the exact event order and clear the list between steps.
 */
package com.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's callback that records each event it hears, in order.
 */
public class RecordingCallback implements AdCallback {

	public final List<String> events = new ArrayList<>();

	@Override
	public void onAdLoaded() {
		events.add("loaded");
	}

	@Override
	public void onAdOpened() {
		events.add("opened");
	}

	@Override
	public void onAdStarted() {
		events.add("started");
	}

	@Override
	public void onAdCompleted() {
		events.add("completed");
	}

	@Override
	public void onAdRewarded(String name, int amount) {
		// A name of rewarded and an amount of 1 give "rewarded rewarded 1".
		events.add("rewarded " + name + " " + amount);
	}

	@Override
	public void onAdClosed() {
		events.add("closed");
	}
}
