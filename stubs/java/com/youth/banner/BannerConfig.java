// Stand-in for the com.youth.banner image banner, written from the app's callers.
package com.youth.banner;

/**
 * Constants for Banner settings.
 */
public class BannerConfig {
    /** Indicator dots centred at the bottom (the app also passes the plain value 6). */
    public static final int CENTER = 6;
}
