package ui;

import ads.preview.AdCallback;

/**
 * A callback that the activity hands to the interstitial in front of a screen.
 */
public interface ScreenFragment extends AdCallback {
}
