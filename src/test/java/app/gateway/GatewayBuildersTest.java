/*
 * Builds gateway protobuf messages through the app's builder classes and passes each one through
 * roundTrip, so it must serialise and parse back equal. The encoded bytes are then checked either
 * as exact lowercase hex or by searching for UTF-8 text inside them. Children are built first and
 * handed to their parents, so a child's hex reappears inside the parent's expected string behind a
 * tag byte and a length byte. Many setters take no argument, and the expected bytes pin the fixed
 * values those setters write. Default instances fill message fields where only the field's
 * presence matters.
 */
package app.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Timestamp;
import gateway.v1.CampaignStateOuterClass$Campaign;
import gateway.v1.CampaignStateOuterClass$CampaignState;
import gateway.v1.DynamicDeviceInfoOuterClass$DynamicDeviceInfo;
import gateway.v1.NativeConfigurationOuterClass$AdOperationsConfiguration;
import gateway.v1.NativeConfigurationOuterClass$DiagnosticEventsConfiguration;
import gateway.v1.NativeConfigurationOuterClass$RequestPolicy;
import gateway.v1.NativeConfigurationOuterClass$RequestRetryPolicy;
import gateway.v1.NativeConfigurationOuterClass$RequestTimeoutPolicy;
import gateway.v1.SessionCountersOuterClass$SessionCounters;
import gateway.v1.StaticDeviceInfoOuterClass$StaticDeviceInfo;
import gateway.v1.TimestampsOuterClass$Timestamps;
import gateway.v1.TransactionEventRequestOuterClass$TransactionData;
import gateway.v1.TransactionEventRequestOuterClass$TransactionState;
import java.util.Arrays;
import org.junit.Test;

/** The gateway builders: each built message serialises with the fields set and parses back equal. */
public class GatewayBuildersTest {
  /**
   * A default instance encodes to zero bytes, so when set as a message field it shows up as just a
   * tag and a zero length, as in the 0a00 and 1200 prefixes below.
   */
  private static final StaticDeviceInfoOuterClass$StaticDeviceInfo STATIC =
      StaticDeviceInfoOuterClass$StaticDeviceInfo.DEFAULT_INSTANCE;
  private static final DynamicDeviceInfoOuterClass$DynamicDeviceInfo DYNAMIC =
      DynamicDeviceInfoOuterClass$DynamicDeviceInfo.DEFAULT_INSTANCE;

  /** Serialises the message, checks that it parses back equal, and returns the bytes in hex. */
  private static String roundTrip(MessageLite message) throws Exception {
    // Parsing goes through the message's own parser, so every message type is checked against
    // itself and nothing needs to know the concrete class.
    byte[] bytes = message.toByteArray();
    assertEquals(message, message.getParserForType().parseFrom(bytes));
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes) {
      // With a byte argument, %02x yields two lowercase digits even for negative bytes, so -96
      // becomes a0 and not a sign-extended value.
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  /**
   * String and bytes fields are stored verbatim in protobuf, so their text can be found in the raw
   * bytes read as UTF-8; numbers have to be checked through the hex instead.
   */
  private static boolean carries(MessageLite message, String text) {
    return message.toByteString().toStringUtf8().contains(text);
  }

  @Test
  public void nativeConfigurationCarriesTheFixedPoliciesAndTimeouts() throws Exception {
    RequestRetryPolicyBuilder retry = new RequestRetryPolicyBuilder();
    retry.setMaxDuration();
    retry.setRetryWaitBase();
    retry.setRetryJitterPct();
    retry.setShouldStoreLocally();
    retry.setRetryMaxInterval();
    retry.setRetryScalingFactor();
    MessageLite retryPolicy = retry.build();
    // 20000, 500, 0.1f, (false is not written), 1000, 2.0f
    assertEquals("08a09c0110f4031dcdcccc3d28e80735" + "00000040", roundTrip(retryPolicy));

    RequestTimeoutPolicyBuilder timeout = new RequestTimeoutPolicyBuilder();
    timeout.setConnectTimeout();
    timeout.setReadTimeout();
    timeout.setWriteTimeout();
    timeout.setOverallTimeout();
    MessageLite timeoutPolicy = timeout.build();
    // All four timeouts write the same bytes after their tags 08, 10, 18 and 20, so these setters
    // share one fixed value.
    assertEquals("08904e10904e18904e20904e", roundTrip(timeoutPolicy));

    RequestPolicyBuilder policy = new RequestPolicyBuilder();
    // retryPolicy and timeoutPolicy are held as MessageLite, so they are cast back to the
    // generated classes these setters take.
    policy.setRetryPolicy((NativeConfigurationOuterClass$RequestRetryPolicy) retryPolicy);
    policy.setTimeoutPolicy((NativeConfigurationOuterClass$RequestTimeoutPolicy) timeoutPolicy);
    NativeConfigurationOuterClass$RequestPolicy requestPolicy =
        (NativeConfigurationOuterClass$RequestPolicy) policy.build();

    AdOperationsConfigurationBuilder adOperations = new AdOperationsConfigurationBuilder();
    adOperations.setGetTokenTimeoutMs();
    adOperations.setLoadTimeoutMs();
    adOperations.setShowTimeoutMs();
    MessageLite adOperationsConfiguration = adOperations.build();
    assertEquals("08882710b0ea0118904e", roundTrip(adOperationsConfiguration));

    DiagnosticEventsConfigurationBuilder diagnostics = new DiagnosticEventsConfigurationBuilder();
    diagnostics.setEnabled();
    diagnostics.setMaxBatchSize();
    diagnostics.setMaxBatchIntervalMs();
    diagnostics.setTtmEnabled();
    MessageLite diagnosticEvents = diagnostics.build();
    // Four setters are called but only the tags 08, 10 and 18 appear, so one setter writes the
    // proto3 default, and defaults are not encoded.
    assertEquals("0801100a18b0ea01", roundTrip(diagnosticEvents));

    NativeConfigurationBuilder configuration = new NativeConfigurationBuilder();
    configuration.setDiagnosticEvents((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) diagnosticEvents);
    configuration.setInitPolicy(requestPolicy);
    configuration.setAdPolicy(requestPolicy);
    configuration.setOperativeEventPolicy(requestPolicy);
    configuration.setOtherPolicy(requestPolicy);
    configuration.setAdOperations((NativeConfigurationOuterClass$AdOperationsConfiguration) adOperationsConfiguration);
    String hex = roundTrip(configuration.build());
    // One requestPolicy instance fills four fields, so its hex is computed once and repeated in
    // the expected string.
    String policyHex = roundTrip(requestPolicy);
    // Length trace: field 1 (tag 0a) wraps the 8-byte diagnostics message. The request policy is
    // 2+20 bytes of retry plus 2+12 of timeout, 36 = 0x24, and sits under tags 12, 1a, 22 and 2a
    // for fields 2 to 5. Tag 32 with length 0a wraps the 10-byte ad operations message as field 6.
    assertEquals("0a" + "08" + "0801100a18b0ea01"
        + "12" + "24" + policyHex + "1a24" + policyHex + "2224" + policyHex + "2a24" + policyHex
        + "32" + "0a" + "08882710b0ea0118904e", hex);
  }

  @Test
  public void campaignStateListsGrowAndBuiltStatesStayAsBuilt() throws Exception {
    TimestampsBuilder timestamps = new TimestampsBuilder();
    timestamps.setTimestamp(Timestamp.newBuilder().setSeconds(1700000000L).setNanos(5).build());
    timestamps.setSessionTimestamp(42L);
    TimestampsOuterClass$Timestamps loaded = (TimestampsOuterClass$Timestamps) timestamps.build();
    // The Timestamp of 8 bytes is field 1 (tag 0a); inside it 1005 is nanos 5, and after it 102a
    // is field 2 holding 42.
    assertEquals("0a08" + "0880e2cfaa061005" + "102a", roundTrip(loaded));

    CampaignStateBuilder campaign = new CampaignStateBuilder();
    campaign.setData(ByteString.copyFromUtf8("payload"));
    campaign.setDataVersion(3);
    campaign.setImpressionOpportunityId(ByteString.copyFromUtf8("opportunity"));
    campaign.setLoadTimestamp(loaded);
    campaign.setPlacementId("rewardedVideo");
    campaign.setShowTimestamp(loaded);
    CampaignStateOuterClass$Campaign one = (CampaignStateOuterClass$Campaign) campaign.build();
    // Only the equality check matters here; the hex result is not used.
    roundTrip(one);
    assertTrue(carries(one, "payload") && carries(one, "opportunity") && carries(one, "rewardedVideo"));

    CampaignStateBuilder2 state = new CampaignStateBuilder2();
    // Repeated fields keep duplicates and order, so the same campaign appears twice in the loaded
    // list.
    state.addAllLoadedCampaigns(Arrays.asList(one, one));
    state.addAllShownCampaigns(Arrays.asList(one));
    CampaignStateOuterClass$CampaignState built = (CampaignStateOuterClass$CampaignState) state.build();
    // This second call on the builder happens after build(), and the parsed copy below still has a
    // single shown campaign, so a built message does not change when its builder does later.
    state.addAllShownCampaigns(Arrays.asList(one));
    CampaignStateOuterClass$CampaignState parsed =
        (CampaignStateOuterClass$CampaignState) built.getParserForType().parseFrom(built.toByteArray());
    assertEquals(Arrays.asList(one, one), parsed.getLoadedCampaignsList());
    assertEquals(Arrays.asList(one), parsed.getShownCampaignsList());
  }

  @Test
  public void clientInfoAndSessionTokenCarryTheAndroidSdk() throws Exception {
    ClientInfoBuilder client = new ClientInfoBuilder();
    client.setSdkVersion();
    client.setSdkVersionName();
    client.setGameId("game-7");
    client.setTest(true);
    client.setPlatformAndroid();
    // UNSPECIFIED is the zero enum value, so the mediation provider adds no bytes to the encoding.
    client.setMediationProvider(MediationProvider.MEDIATION_PROVIDER_UNSPECIFIED);
    client.setMediationVersion("9.1");
    client.setCustomMediationName("house");
    MessageLite info = client.build();
    // sdkVersion 41200, then "4.12.0", then the game id; test true and platform android further on
    assertTrue(roundTrip(info).startsWith("08f0c102" + "1206" + "342e31322e30"));
    assertTrue(carries(info, "game-7") && carries(info, "9.1") && carries(info, "house"));
    // Tags 20 and 28 are varint fields 4 and 5, each holding 1.
    assertTrue(roundTrip(info).contains("2001" + "2801"));

    UniversalRequestTokenBuilder token = new UniversalRequestTokenBuilder();
    token.setDeviceMake("maker");
    token.setDeviceModel("model");
    token.setOsVersion("15");
    token.setGameId("game-7");
    token.setCurrentSdkVersion();
    token.setCurrentSdkVersionName();
    token.setPlatformAndroid();
    token.setMediationProvider(MediationProvider.MEDIATION_PROVIDER_UNSPECIFIED);
    token.setMediationVersion("9.1");
    token.setCustomMediationName("house");
    token.setIdfi("idfi-1");
    MessageLite limited = token.build();
    // The token carries the same sdk version and version name bytes as client info, but under tags
    // 28 and 32 (fields 5 and 6), with tag 38 (field 7) holding 1, so its field numbers differ
    // from ClientInfo.
    assertTrue(roundTrip(limited).contains("28f0c102" + "3206342e31322e30" + "3801"));
    assertTrue(carries(limited, "maker") && carries(limited, "model") && carries(limited, "idfi-1"));
  }

  @Test
  public void eventRequestsCarryDeviceInfoCampaignsAndErrors() throws Exception {
    InitializationCompletedEventBuilder init = new InitializationCompletedEventBuilder();
    init.setStaticDeviceInfo(STATIC);
    init.setDynamicDeviceInfo(DYNAMIC);
    // Both device infos are default instances, so the whole message is two empty length-delimited
    // fields.
    assertEquals("0a001200", roundTrip(init.build()));

    OperativeEventErrorDataBuilder error = new OperativeEventErrorDataBuilder();
    error.setErrorType(OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED);
    error.setMessage("timeout");
    // The UNSPECIFIED error type is zero and not written, so the encoding starts at field 2 (tag
    // 12) with the 7 bytes of "timeout".
    assertEquals("1207" + "74696d656f7574", roundTrip(error.build()));

    OperativeEventRequestBuilder event = new OperativeEventRequestBuilder();
    event.setEventId(ByteString.copyFromUtf8("E"));
    event.setEventType(OperativeEventType.OPERATIVE_EVENT_TYPE_UNSPECIFIED);
    event.setImpressionOpportunityId(ByteString.copyFromUtf8("I"));
    event.setTrackingToken(ByteString.copyFromUtf8("T"));
    event.setAdditionalData(ByteString.copyFromUtf8("A"));
    event.setStaticDeviceInfo(STATIC);
    event.setDynamicDeviceInfo(DYNAMIC);
    event.setSessionCounters(SessionCountersOuterClass$SessionCounters.DEFAULT_INSTANCE);
    event.setCampaignState(CampaignStateOuterClass$CampaignState.DEFAULT_INSTANCE);
    event.setSid("S");
    // Trace: fields 1, 3, 4 and 5 each carry one letter; field 2 is absent because the UNSPECIFIED
    // event type is zero. Tags 32, 3a, 42 and 4a are the four empty default messages in fields 6
    // to 9, and tag 52 is the sid in field 10.
    assertEquals("0a0145" + "1a0149" + "220154" + "2a0141" + "3200" + "3a00" + "4200" + "4a00" + "520153",
        roundTrip(event.build()));

    ErrorBuilder gatewayError = new ErrorBuilder();
    gatewayError.setErrorText();
    MessageLite text = gatewayError.build();
    roundTrip(text);
    // The error-text setter takes no argument, so the test looks for the fixed message it writes.
    assertTrue(carries(text, "ERROR: Could not parse response from gateway service"));
  }

  @Test
  public void transactionRequestCarriesItsTransactionsAndGooglePlay() throws Exception {
    TransactionDataBuilder data = new TransactionDataBuilder();
    data.setTransactionId("order-1");
    data.setProductId("coins");
    data.setTimestamp(Timestamp.newBuilder().setSeconds(60).build());
    // The UNSPECIFIED state is zero and leaves no bytes in the encoding.
    data.setTransactionState(TransactionEventRequestOuterClass$TransactionState.TRANSACTION_STATE_UNSPECIFIED);
    data.setProduct("{\"sku\":\"coins\"}");
    data.setTransaction("{\"id\":\"order-1\"}");
    data.setEventId(ByteString.copyFromUtf8("ev"));
    TransactionEventRequestOuterClass$TransactionData one =
        (TransactionEventRequestOuterClass$TransactionData) data.build();
    // Field 3 (tag 1a) holds a 2-byte Timestamp whose only field is seconds, tag 08 with 60 =
    // 0x3c.
    assertTrue(roundTrip(one).contains("1a02083c"));
    assertTrue(carries(one, "order-1") && carries(one, "{\"sku\":\"coins\"}") && carries(one, "ev"));

    TransactionEventRequestBuilder request = new TransactionEventRequestBuilder();
    request.setStaticDeviceInfo(STATIC);
    request.setDynamicDeviceInfo(DYNAMIC);
    request.setAppStoreGooglePlay();
    request.addAllTransactionData(Arrays.asList(one));
    request.addAllTransactionData(Arrays.asList(one));
    // Two addAll calls append to the builder's list, so the same transaction appears twice.
    assertEquals(Arrays.asList(one, one), request.getTransactionData());
    String hex = roundTrip(request.build());
    // After the two empty device infos, 1801 is field 3 holding 1 for the app store, and 22 opens
    // the first repeated transaction entry in field 4.
    assertTrue(hex.startsWith("0a00" + "1200" + "1801" + "22"));
  }

  @Test
  public void consentOptionsAndFieldlessBuildersSerialise() throws Exception {
    DeveloperConsentBuilder consent = new DeveloperConsentBuilder();
    consent.addAllOptions(Arrays.asList("gdpr", "ccpa"));
    // The repeated string field 1 is written once per option, in list order: tag 0a, length 04,
    // then four ASCII bytes.
    assertEquals("0a0467647072" + "0a0463637061", roundTrip(consent.build()));

    // A raw Builder array lets builders of different message types share one loop; none of them
    // has a setter called.
    for (GeneratedMessageLite.Builder builder : new GeneratedMessageLite.Builder[] {
        new DiagnosticTagBuilder(), new FeatureFlagsBuilder(), new GetTokenEventRequestBuilder(),
        new TestDataBuilder()}) {
      MessageLite message = builder.build();
      assertEquals("", roundTrip(message));
      // Building with nothing set gives empty bytes and a message equal to the type's default
      // instance.
      assertEquals(message.getDefaultInstanceForType(), message);
    }
  }
}
