/*
 * Builds an operative event request protobuf starting from its default instance. Each setter fills
 * one field: the event type, several whole sub-messages, byte string ids and tokens, and the sid.
 * No setter depends on another, so they may be called in any order, and every setter calls
 * copyOnWrite first, so writes go to the builder's own copy and not to the shared default or a
 * message already built.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.CampaignStateOuterClass$CampaignState;
import gateway.v1.DynamicDeviceInfoOuterClass$DynamicDeviceInfo;
import gateway.v1.OperativeEventRequestOuterClass$OperativeEventRequest;
import gateway.v1.SessionCountersOuterClass$SessionCounters;
import gateway.v1.StaticDeviceInfoOuterClass$StaticDeviceInfo;

public final class OperativeEventRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Starts from the shared default instance; the first setter call copies it before anything is
     * written.
     */
    public OperativeEventRequestBuilder() {
        super(OperativeEventRequestOuterClass$OperativeEventRequest.DEFAULT_INSTANCE);
    }

    public final void setEventType(OperativeEventType eventType) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setEventType(eventType);
    }

    /**
     * Session counters, campaign state and both device info parts are whole sub-messages, each
     * passed in one call.
     */
    public final void setSessionCounters(SessionCountersOuterClass$SessionCounters sessionCounters) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setSessionCounters(sessionCounters);
    }

    public final void setCampaignState(CampaignStateOuterClass$CampaignState campaignState) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setCampaignState(campaignState);
    }

    /**
     * Additional data, impression opportunity id, event id and tracking token take a ByteString
     * rather than a String. sid is the only plain String set here.
     */
    public final void setAdditionalData(com.google.protobuf.ByteString additionalData) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setAdditionalData(additionalData);
    }

    public final void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo dynamicDeviceInfo) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setDynamicDeviceInfo(dynamicDeviceInfo);
    }

    public final void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo staticDeviceInfo) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setStaticDeviceInfo(staticDeviceInfo);
    }

    /**
     * Impression opportunity id and event id are separate ByteString fields of the same type, so
     * the compiler does not catch one passed to the other's setter.
     */
    public final void setImpressionOpportunityId(com.google.protobuf.ByteString impressionOpportunityId) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setImpressionOpportunityId(impressionOpportunityId);
    }

    public final void setEventId(com.google.protobuf.ByteString eventId) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setEventId(eventId);
    }

    /**
     * sid is the one field here set from a plain String.
     */
    public final void setSid(String str) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setSid(str);
    }

    public final void setTrackingToken(com.google.protobuf.ByteString trackingToken) {
        copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setTrackingToken(trackingToken);
    }
}
