/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads.ad.models;

public class Ad {
}
