/*
 * A single static field, shared by every manager and set by the game.
 */
package com.ad;

/**
 * The game's hook into the ad managers: the game sets mCallback, and every manager reports its ad
 * events there while it is not null.
 */
public class AdApi {

	public static AdCallback mCallback = null;
}
