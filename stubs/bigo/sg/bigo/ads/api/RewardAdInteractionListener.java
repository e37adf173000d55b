// Stand-in for the BIGO Ads SDK (not served): the events of a rewarded ad on screen, and its reward.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
