/*
 * Stand-in for the Audience Network SDK's ad, whose ad service can't be reached here.
 */
package com.facebook.ads;

public interface Ad {

	String getPlacementId();
}
