/*
 * Builds a Campaign state message field by field. Each setter calls copyOnWrite and then passes
 * its argument unchanged to the working message, so a later call to the same setter overwrites the
 * earlier value. The load and show timestamps take Timestamps messages, the type that
 * TimestampsBuilder builds.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;

import gateway.v1.CampaignStateOuterClass$Campaign;
import gateway.v1.TimestampsOuterClass$Timestamps;

/**
 * CampaignStateOrBuilder adds nothing beyond MessageLiteOrBuilder.
 */
public final class CampaignStateBuilder extends GeneratedMessageLite.Builder
    implements CampaignStateOrBuilder {
  public CampaignStateBuilder() {
    super(CampaignStateOuterClass$Campaign.DEFAULT_INSTANCE);
  }

  /**
   * The argument is passed through as given, so how null is handled depends on the message's own
   * setter.
   */
  public final void setData(com.google.protobuf.ByteString value) {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setData(value);
  }

  public final void setDataVersion(int value) {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setDataVersion(value);
  }

  public final void setImpressionOpportunityId(com.google.protobuf.ByteString value) {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setImpressionOpportunityId(value);
  }

  public final void setLoadTimestamp(TimestampsOuterClass$Timestamps value) {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setLoadTimestamp(value);
  }

  public final void setPlacementId(java.lang.String value) {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setPlacementId(value);
  }

  public final void setShowTimestamp(TimestampsOuterClass$Timestamps value) {
    copyOnWrite();
    ((CampaignStateOuterClass$Campaign) instance).setShowTimestamp(value);
  }
}
