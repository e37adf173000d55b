/*
 * Holds one campaign as a protobuf-lite message: opaque payload bytes with a version number, an
 * impression opportunity id, a placement id, and load and show timestamps. Only setters are
 * exposed, and the runtime reads the fields through the schema that dynamicMethod returns. The
 * static block registers DEFAULT_INSTANCE so that parsing starts from it.
 */
package gateway.v1;

import app.gateway.CampaignStateBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): one campaign, its data and when it was loaded and shown. */
public final class CampaignStateOuterClass$Campaign extends GeneratedMessageLite {
  public static final CampaignStateOuterClass$Campaign DEFAULT_INSTANCE = new CampaignStateOuterClass$Campaign();

  static {
    registerDefaultInstance(CampaignStateOuterClass$Campaign.class, DEFAULT_INSTANCE);
  }

  /**
   * Scalar fields start at the proto3 defaults (empty bytes, 0 or the empty string), so an unset
   * value is not written when serialized.
   */
  private ByteString data_ = ByteString.EMPTY;
  private int dataVersion_;
  private ByteString impressionOpportunityId_ = ByteString.EMPTY;
  /**
   * Timestamp fields stay null until set, and the runtime treats a null message field as absent.
   */
  private TimestampsOuterClass$Timestamps loadTimestamp_;
  private String placementId_ = "";
  private TimestampsOuterClass$Timestamps showTimestamp_;

  public void setData(ByteString value) {
    data_ = value;
  }

  public void setDataVersion(int value) {
    dataVersion_ = value;
  }

  public void setImpressionOpportunityId(ByteString value) {
    impressionOpportunityId_ = value;
  }

  public void setLoadTimestamp(TimestampsOuterClass$Timestamps value) {
    loadTimestamp_ = value;
  }

  public void setPlacementId(String value) {
    placementId_ = value;
  }

  public void setShowTimestamp(TimestampsOuterClass$Timestamps value) {
    showTimestamp_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CampaignStateOuterClass$Campaign();
      case NEW_BUILDER:
        return new CampaignStateBuilder();
      // The six names must match the Java fields exactly and follow the schema's field order,
      // because protobuf-lite binds them by reflection.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\12\2\4\3\12\4\11\5\u0208\6\11",
            new Object[] {"data_", "dataVersion_", "impressionOpportunityId_", "loadTimestamp_", "placementId_", "showTimestamp_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
