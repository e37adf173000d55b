// Stand-in for the BIGO Ads SDK (not served): what its requests and their builders share: the slot.
package sg.bigo.ads.api;

public class AdRequest {
    String slotId = "";

    public static class Builder<R extends AdRequest, B extends Builder<R, B>> {
        final R request;

        Builder(R request) {
            this.request = request;
        }

        @SuppressWarnings("unchecked")
        public B withSlotId(String slotId) {
            request.slotId = slotId;
            return (B) this;
        }

        public R build() {
            return request;
        }
    }
}
