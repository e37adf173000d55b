/*
 * Describes one operative event for the gateway: an event id, an event type and three byte
 * payloads, four device and session sub-messages, and a string. dynamicMethod is how the protobuf
 * lite runtime gets instances, a builder, the ten-field schema and a parser. A sender sets the
 * fields it needs and serializes the message. Anything left unset keeps its proto3 default: empty
 * bytes, 0, null or an empty string.
 */
package gateway.v1;

import app.gateway.OperativeEventRequestBuilder;
import app.gateway.OperativeEventType;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): an operative event with its campaign and device state. */
public final class OperativeEventRequestOuterClass$OperativeEventRequest extends GeneratedMessageLite {
  public static final OperativeEventRequestOuterClass$OperativeEventRequest DEFAULT_INSTANCE = new OperativeEventRequestOuterClass$OperativeEventRequest();

  static {
    registerDefaultInstance(OperativeEventRequestOuterClass$OperativeEventRequest.class, DEFAULT_INSTANCE);
  }

  /**
   * The four ByteString fields start as ByteString.EMPTY, so an unset one reads back as
   * zero-length bytes, not null.
   */
  private ByteString eventId_ = ByteString.EMPTY;
  /**
   * The event type is stored as its enum number; the setter does the conversion.
   */
  private int eventType_;
  private ByteString impressionOpportunityId_ = ByteString.EMPTY;
  private ByteString trackingToken_ = ByteString.EMPTY;
  private ByteString additionalData_ = ByteString.EMPTY;
  /**
   * The four sub-message fields stay null until set; a null message field is not written when
   * serializing.
   */
  private StaticDeviceInfoOuterClass$StaticDeviceInfo staticDeviceInfo_;
  private DynamicDeviceInfoOuterClass$DynamicDeviceInfo dynamicDeviceInfo_;
  private SessionCountersOuterClass$SessionCounters sessionCounters_;
  private CampaignStateOuterClass$CampaignState campaignState_;
  /**
   * Starts empty, and like the other proto3 defaults it is omitted on the wire until set to a
   * non-empty value.
   */
  private String sid_ = "";

  public void setEventId(ByteString value) {
    eventId_ = value;
  }

  /**
   * Calls getNumber() on the argument, so a null value throws NullPointerException before the
   * field changes.
   */
  public void setEventType(OperativeEventType value) {
    eventType_ = value.getNumber();
  }

  public void setImpressionOpportunityId(ByteString value) {
    impressionOpportunityId_ = value;
  }

  public void setTrackingToken(ByteString value) {
    trackingToken_ = value;
  }

  public void setAdditionalData(ByteString value) {
    additionalData_ = value;
  }

  /**
   * Stores the given reference; no copy is made, so the caller and this message share one object.
   */
  public void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
    staticDeviceInfo_ = value;
  }

  public void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
    dynamicDeviceInfo_ = value;
  }

  public void setSessionCounters(SessionCountersOuterClass$SessionCounters value) {
    sessionCounters_ = value;
  }

  public void setCampaignState(CampaignStateOuterClass$CampaignState value) {
    campaignState_ = value;
  }

  public void setSid(String value) {
    sid_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new OperativeEventRequestOuterClass$OperativeEventRequest();
      case NEW_BUILDER:
        return new OperativeEventRequestBuilder();
      // The ten names follow the schema string's field order exactly; inserting a field in the
      // middle means changing both arrays in the same place.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\12\0\0\1\12\12\0\0\0\1\12\2\14\3\12\4\12\5\12\6\11\7\11\10\11\11\11\12\u0208",
            new Object[] {"eventId_", "eventType_", "impressionOpportunityId_", "trackingToken_", "additionalData_", "staticDeviceInfo_", "dynamicDeviceInfo_", "sessionCounters_", "campaignState_", "sid_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        // Returns 1 because every field is optional under proto3, nested messages included.
        return (byte) 1;
      default:
        return null;
    }
  }
}
