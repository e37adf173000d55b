// Stand-in for the BIGO Ads SDK (not served): the answer to a load.
package sg.bigo.ads.api;

public interface AdLoadListener<T extends Ad> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
