/*
 * Builds a CampaignState message by wrapping its default instance and sending each change to it
 * after copyOnWrite, so the builder's own copy is the one changed. The two campaign lists can be
 * appended to in bulk and read back as read-only views.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.CampaignStateOuterClass$CampaignState;

import java.util.Collections;
import java.util.List;

public final class CampaignStateBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public CampaignStateBuilder2() {
        super(CampaignStateOuterClass$CampaignState.DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of the iterable after any already in the loaded list, so a second call
     * adds to the first batch rather than replacing it.
     */
    public final void addAllLoadedCampaigns(Iterable iterable) {
        copyOnWrite();
        ((CampaignStateOuterClass$CampaignState) this.instance).addAllLoadedCampaigns(iterable);
    }

    public final void addAllShownCampaigns(Iterable iterable) {
        copyOnWrite();
        ((CampaignStateOuterClass$CampaignState) this.instance).addAllShownCampaigns(iterable);
    }

    public final List getLoadedCampaigns() {
        return Collections.unmodifiableList(((CampaignStateOuterClass$CampaignState) this.instance).getLoadedCampaignsList());
    }

    public final List getShownCampaigns() {
        return Collections.unmodifiableList(((CampaignStateOuterClass$CampaignState) this.instance).getShownCampaignsList());
    }
}
