// Stand-in for the Vungle SDK (not served): a loaded ad, from its markup.
package model;

import java.util.UUID;

public class AdPayload {
    public final String creativeId;
    public final String eventId = UUID.randomUUID().toString();

    public AdPayload(String markup) {
        creativeId = Integer.toHexString(markup.hashCode());
    }
}
