// Stand-in for the BIGO Ads SDK (not served): what its loaders and their builders share: the
// listener, the mediation's ext data and the load, answered on the main thread.
package sg.bigo.ads.api;

public abstract class AdLoader<T extends Ad, R extends AdRequest> {
    AdLoadListener<? super T> listener;
    String ext;

    abstract T create(R request);

    public void loadAd(R request) {
        BigoAdSdk.main.post(() -> {
            AdError error = BigoAdSdk.check(request.slotId);
            if (error != null) listener.onError(error);
            else listener.onAdLoaded(create(request));
        });
    }

    public static class Builder<T extends Ad, L extends AdLoader<T, ?>, B extends Builder<T, L, B>> {
        final L loader;

        Builder(L loader) {
            this.loader = loader;
        }

        @SuppressWarnings("unchecked")
        public B withAdLoadListener(AdLoadListener<? super T> listener) {
            loader.listener = listener;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B withExt(String ext) {
            loader.ext = ext;
            return (B) this;
        }

        public L build() {
            return loader;
        }
    }
}
