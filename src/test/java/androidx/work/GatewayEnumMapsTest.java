/*
 * Checks ParsingLogHelper, whose role is chosen by its int constructor argument, from outside. As
 * an EnumLiteMap it must turn wire numbers into gateway enum constants. As the converter behind
 * Internal.ListAdapter it must turn a list of numbers into constants. Both tests build helpers for
 * several kinds and compare their answers with expected constants.
 */
package androidx.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.protobuf.Internal;
import gateway.AdFormat;
import gateway.CampaignState;
import gateway.ConnectionType;
import gateway.ConsentStatus;
import gateway.DeveloperConsentChoice;
import gateway.DeveloperCoppaChoice;
import gateway.DiagnosticAdType;
import gateway.DiagnosticEventType;
import gateway.DiagnosticExceptionSource;
import gateway.DiagnosticTagType;
import java.util.Arrays;
import org.junit.Test;

/** ParsingLogHelper's protobuf roles over the gateway enums: the enum value maps and the repeated-enum converters. */
public class GatewayEnumMapsTest {
  @Test
  public void enumMapsFindEachKindsConstantsAndNullForUnknownNumbers() {
    // Each row holds a helper kind, the expected constant and the wire number that must map to it;
    // for example, kind 7 with number 2 must give AD_FORMAT_REWARDED.
    Object[][] kinds = {
        {0, AdFormat.AD_FORMAT_BANNER, 3}, {7, AdFormat.AD_FORMAT_REWARDED, 2},
        {4, CampaignState.CAMPAIGN_STATE_UNSPECIFIED, 0}, {5, ConsentStatus.CONSENT_STATUS_UNSPECIFIED, 0},
        {8, DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_FALSE, 2},
        {9, DeveloperCoppaChoice.DEVELOPER_COPPA_CHOICE_UNSPECIFIED, 0},
        {12, DiagnosticAdType.DIAGNOSTIC_AD_TYPE_FULLSCREEN, 1},
        {13, DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_UNSPECIFIED, 0},
        {14, DiagnosticExceptionSource.DIAGNOSTIC_EXCEPTION_SOURCE_UNSPECIFIED, 0},
        {16, DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM, 1}, {19, ConnectionType.CONNECTION_TYPE_CELLULAR, 2}};
    for (Object[] kind : kinds) {
      Internal.EnumLiteMap<Internal.EnumLite> map = new ParsingLogHelper((Integer) kind[0]);
      assertSame(kind[1], map.findValueByNumber((Integer) kind[2]));
      // The numbers -1 and 99 are not expected to map in any listed enum, so every map must answer
      // null.
      assertNull(map.findValueByNumber(-1));
      assertNull(map.findValueByNumber(99));
    }
  }

  @Test
  public void convertersTurnWireNumbersIntoConstantsOrUnrecognized() {
    // With kind 15, the numbers 1, 0 and 5 must become CUSTOM, UNSPECIFIED and UNRECOGNIZED. An
    // unknown number yields UNRECOGNIZED here, whereas the maps answer null.
    assertEquals(Arrays.asList(DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM,
            DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED, DiagnosticTagType.UNRECOGNIZED),
        new Internal.ListAdapter<Object, Object>(Arrays.<Object>asList(1, 0, 5), new ParsingLogHelper(15)));
    // Kinds 16 and 0 serve as maps for other enums in the first test, yet as converters each must
    // still yield DiagnosticEventType values, as kind 27 does.
    for (int kind : new int[] {27, 16, 0}) {
      assertEquals(Arrays.asList(DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_UNSPECIFIED, DiagnosticEventType.UNRECOGNIZED),
          new Internal.ListAdapter<Object, Object>(Arrays.<Object>asList(0, 5), new ParsingLogHelper(kind)));
    }
  }
}
