/*
 * Groups two repeated lists of Campaign messages, loaded and shown, into one protobuf-lite
 * message. Each list starts as the shared empty protobuf list and is copied into a mutable list on
 * its first addAll. The getters hand back the current list field. dynamicMethod serves the runtime
 * the instance factory, builder, schema, default and parser.
 */
package gateway.v1;

import app.gateway.CampaignStateBuilder2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

/** Gateway-protocol message (protobuf lite, proto3): the campaigns loaded and the campaigns shown. */
public final class CampaignStateOuterClass$CampaignState extends GeneratedMessageLite {
  public static final CampaignStateOuterClass$CampaignState DEFAULT_INSTANCE = new CampaignStateOuterClass$CampaignState();

  static {
    registerDefaultInstance(CampaignStateOuterClass$CampaignState.class, DEFAULT_INSTANCE);
  }

  /**
   * The empty protobuf list is immutable, which is why the add methods check isModifiable before
   * writing.
   */
  private Internal.ProtobufList<CampaignStateOuterClass$Campaign> loadedCampaigns_ = emptyProtobufList();
  private Internal.ProtobufList<CampaignStateOuterClass$Campaign> shownCampaigns_ = emptyProtobufList();

  public List<CampaignStateOuterClass$Campaign> getLoadedCampaignsList() {
    return loadedCampaigns_;
  }

  public void addAllLoadedCampaigns(Iterable<? extends CampaignStateOuterClass$Campaign> values) {
    // For example, the first call copies the empty list, and later calls find it modifiable and
    // append in place.
    if (!loadedCampaigns_.isModifiable()) {
      loadedCampaigns_ = mutableCopy(loadedCampaigns_);
    }
    addAll(values, loadedCampaigns_);
  }

  public List<CampaignStateOuterClass$Campaign> getShownCampaignsList() {
    return shownCampaigns_;
  }

  public void addAllShownCampaigns(Iterable<? extends CampaignStateOuterClass$Campaign> values) {
    if (!shownCampaigns_.isModifiable()) {
      shownCampaigns_ = mutableCopy(shownCampaigns_);
    }
    addAll(values, shownCampaigns_);
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CampaignStateOuterClass$CampaignState();
      case NEW_BUILDER:
        return new CampaignStateBuilder2();
      // Each repeated message field's name is followed by its element class, so parsing knows to
      // build Campaign objects.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\2\0\1\33\2\33",
            new Object[] {"loadedCampaigns_", CampaignStateOuterClass$Campaign.class, "shownCampaigns_", CampaignStateOuterClass$Campaign.class});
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
