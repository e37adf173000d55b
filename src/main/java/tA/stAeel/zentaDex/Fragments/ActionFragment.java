package tA.stAeel.zentaDex.Fragments;

import androidx.fragment.app.Fragment;

import tA.stAeel.zentaDex.R;
import ui.ScreenFragment;
import zentaDex.Fragments.MainFragment;
import zentaDex.Fragments.SwiperFragment;

/**
 * What happens once the interstitial in front of a screen is over. Mode 1 (MainFragment): the grid
 * tap that the ad stood in front of opens the swiper, unless the ad followed a set wallpaper. Mode 2
 * (SwiperFragment): the in-app review, once 48 hours have passed since the first start.
 */
public class ActionFragment implements ScreenFragment {
    public final Fragment host;
    public final int mode;

    public ActionFragment(Fragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onAdClosed() {
        // A closed ad counts as shown; a failed show or a missing ad passes false.
        afterAd(true);
    }

    @Override
    public void onAdShowFailed() {
        afterAd(false);
    }

    @Override
    public void onAdUnavailable() {
        afterAd(false);
    }

    public void afterAd(boolean adShown) {
        if (mode == 1) {
            // Mode 1 casts host to MainFragment, and any other host throws ClassCastException.
            MainFragment main = (MainFragment) host;
            // imageLoaded is set when a wallpaper was loaded to be set: that ad followed the set.
            if (main.imageLoaded) {
                main.imageLoaded = false;
                return;
            }
            // The list and the tapped position go to the swiper as arguments under these keys.
            main.argumentsBundle.putString("b_wallpapers_model", main.gson.toJson(main.wallpaperList));
            main.argumentsBundle.putInt("b_position_wall_in_array", main.clickedPosition);
            main.argumentsBundle.putBoolean("b_ad_was_shown", adShown);
            // add rather than replace: MainFragment stays underneath, and Back returns to it.
            main.requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, SwiperFragment.class, main.argumentsBundle)
                    .setReorderingAllowed(true).addToBackStack(null).commit();
        } else {
            // Any mode other than 1 is taken as the swiper.
            SwiperFragment swiper = (SwiperFragment) host;
            // No review is launched without reviewInfo, even after the time has passed.
            if (swiper.timeExpired && swiper.reviewInfo != null) {
                swiper.reviewManager.launchReviewFlow(swiper.requireActivity(), swiper.reviewInfo);
            }
        }
    }
}
