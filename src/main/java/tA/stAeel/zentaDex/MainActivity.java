package tA.stAeel.zentaDex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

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
        activityRef = instanceRef;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MainFragment()).commit();
        }
    }

    public void showInterstitial(ActionFragment listener) {
        showFragment(listener);
    }

    /**
     * Shows the interstitial with this callback; without one, the callback hears at once that no ad
     * is available.
     */
    public void showFragment(ScreenFragment listener) {
        if (interstitialAd != null) {
            interstitialAd.showInterstitial(this, listener);
        } else {
            listener.onAdUnavailable();
        }
    }
}
