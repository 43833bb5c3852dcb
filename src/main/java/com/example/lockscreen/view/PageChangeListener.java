package com.example.lockscreen.view;

/**
 * Told when a wallpaper is picked; clicked is true when the pick came from a tap on the strip.
 */
public interface PageChangeListener {
	/**
	 * position is the thumbnail's child index in the strip.
	 */
	void selectPage(boolean clicked, int position);
}
