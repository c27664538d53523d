// Stand-in for the old AdMob banner SDK, which no registry serves: a banner's size in dp, nothing more.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
