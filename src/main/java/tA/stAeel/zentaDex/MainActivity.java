package tA.stAeel.zentaDex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.internal.impl.SdkInitializer;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import java.lang.ref.WeakReference;

import ads.preview.AdController;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import ui.ScreenFragment;
import zentaDex.Fragments.MainFragment;

/**
 * The launcher activity: it holds the fragment container, shows MainFragment and carries the
 * interstitial that the fragments show through it.
 */
public class MainActivity extends AppCompatActivity {
    public static WeakReference<MainActivity> instanceRef;
    public static WeakReference<MainActivity> activityRef;
    public AdController interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instanceRef = new WeakReference<>(this);
        // Both statics point at the newest activity. They are weak, so a destroyed activity can be
        // collected.
        activityRef = instanceRef;
        // The ad SDK starts for this app's id, with every ad format enabled.
        SdkInitializer sdk = new SdkInitializer();
        // The package name serves as the CAS id.
        sdk.casId = getPackageName();

        // This cast throws at start if initialize returns something other than an AdController.
        interstitialAd = (AdController) sdk.initialize(this);
        // Only on a fresh start: after recreation, the fragment manager restores MainFragment
        // itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MainFragment()).commit();
        }
    }

    /**
     * Loads the banner at the bottom of the main screen, whose view exists once the fragment
     * started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BannerAdView banner = findViewById(R.id.bannerView);
        banner.setAdUnitId("demo-banner-yandex");
        // The sticky size takes the current screen width in dp, read again on each start.
        banner.setAdSize(BannerAdSize.stickySize(this, getResources().getConfiguration().screenWidthDp));
        banner.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(ActionFragment listener) {
        // Same as showInterstitialFor, since ActionFragment is a ScreenFragment.
        showInterstitialFor(listener);
    }

    /**
     * Shows the interstitial with this callback; without one, the callback hears at once that no ad
     * is available.
     */
    public void showInterstitialFor(ScreenFragment listener) {
        if (interstitialAd != null) {
            interstitialAd.showInterstitial(this, listener);
        } else {
            // Without a controller, the callback runs at once on the caller's thread.
            listener.onAdUnavailable();
        }
    }
}
