/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): ad services are not rebuilt
 * here. Only what VideoListActivity calls; no ad is ever served.
 */
package com.facebook.ads;

public interface Ad {
}
