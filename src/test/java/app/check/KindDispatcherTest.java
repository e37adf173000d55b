/*
 * Tests KindDispatcher's roles, chosen by an int kind: restoring track groups, group arrays,
 * overrides, ad playback state, text cues, selection overrides, color data and video size from
 * Bundles; scoring codec names; creating extractors; validating values; and releasing entries. The
 * group helper builds the nested Bundle shape that the group kind reads, and later tests reuse it
 * inside arrays and overrides. Most tests pair a full Bundle with one missing keys, pinning the
 * defaults and the exceptions thrown when a required key is absent. ParsingLogHelper and
 * CueListTask are checked the same way.
 */
package app.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.AdGroupData;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import androidx.work.ParsingLogHelper;
import app.cues.CueListTask;
import app.cues.CuesListener;
import app.cues.TrackFormat;
import c5.AdPlaybackState;
import codec.CodecInfo;
import container.ContainerExtractor;
import extractor.DummyMediaTrack;
import extractor.SeekTable;
import extractor.StreamExtractor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import selection.SelectionOverrideData;
import selection.TrackGroupOverride;
import source.ReleasableEntry;
import source.TrackFormatGroup;
import source.TrackFormatGroupArray;
import text.TextCue;
import video.ColorData;
import video.VideoSizeData;

@RunWith(RobolectricTestRunner.class)
public class KindDispatcherTest {
    /**
     * One Bundle per format id is nested under FIELD_FORMATS, which kind 5 reads back as the
     * group's formats array.
     */
    private static Bundle group(String id, String... formatIds) {
        ArrayList<Bundle> formats = new ArrayList<>();
        for (String f : formatIds) {
            Bundle b = new Bundle();
            b.putString(TrackFormat.FIELD_ID, f);
            formats.add(b);
        }
        Bundle b = new Bundle();
        b.putString(TrackFormatGroup.FIELD_ID, id);
        b.putParcelableArrayList(TrackFormatGroup.FIELD_FORMATS, formats);
        return b;
    }

    @Test
    public void trackGroupsAndOverridesReadThroughTheGroupCreator() {
        TrackFormatGroup g = (TrackFormatGroup) new KindDispatcher(5).fromBundle(group("a", "f1", "f2"));
        assertEquals("a", g.id);
        assertEquals("f2", g.formats[1].id);
        // With no keys the group has an empty id and a zero-length formats array, not nulls.
        TrackFormatGroup empty = (TrackFormatGroup) new KindDispatcher(5).fromBundle(new Bundle());
        assertEquals("", empty.id);
        assertEquals(0, empty.formats.length);

        Bundle arr = new Bundle();
        arr.putParcelableArrayList(TrackFormatGroupArray.FIELD_GROUPS, new ArrayList<>(Arrays.asList(group("x", "f"), group("y"))));
        TrackFormatGroupArray groups = (TrackFormatGroupArray) new KindDispatcher(6).fromBundle(arr);
        assertEquals("y", groups.groups[1].id);
        assertEquals(0, ((TrackFormatGroupArray) new KindDispatcher(6).fromBundle(new Bundle())).groups.length);

        Bundle o = new Bundle();
        o.putBundle(TrackGroupOverride.FIELD_GROUP, group("z", "f"));
        // The indices keep the order given, 2 then 0, and come back as a list.
        o.putIntArray(TrackGroupOverride.FIELD_TRACK_INDICES, new int[] {2, 0});
        TrackGroupOverride over = (TrackGroupOverride) new KindDispatcher(13).fromBundle(o);
        assertEquals("z", over.group.id);
        assertEquals(Arrays.asList(2, 0), over.trackIndices);
        o.putIntArray(TrackGroupOverride.FIELD_TRACK_INDICES, new int[0]);
        assertEquals(Collections.emptyList(), ((TrackGroupOverride) new KindDispatcher(13).fromBundle(o)).trackIndices);
        // Without the group Bundle a NullPointerException escapes, so the group is required while
        // the index array may be empty.
        o.remove(TrackGroupOverride.FIELD_GROUP);
        assertThrows(NullPointerException.class, () -> new KindDispatcher(13).fromBundle(o));
    }

    @Test
    public void adPlaybackStateReadsItsGroupsInOrder() {
        Bundle g = new Bundle();
        g.putLong(AdGroupData.FIELD_TIME, 5_000L);
        g.putInt(AdGroupData.FIELD_COUNT, 2);
        g.putInt(AdGroupData.FIELD_ORIGINAL_COUNT, 3);
        g.putParcelableArrayList(AdGroupData.FIELD_URIS, new ArrayList<>(Collections.singletonList(Uri.parse("https://ad/1"))));
        g.putBoolean(AdGroupData.FIELD_SERVER_SIDE, true);
        Bundle s = new Bundle();
        // The second group is an empty Bundle, used to check the defaults for a group with no
        // keys.
        s.putParcelableArrayList(AdPlaybackState.FIELD_AD_GROUPS, new ArrayList<>(Arrays.asList(g, new Bundle())));
        s.putInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT, 1);
        AdPlaybackState state = (AdPlaybackState) new KindDispatcher(7).fromBundle(s);
        AdGroupData first = state.adGroups[0];
        assertEquals(Arrays.asList(5_000L, 2, 3, "https://ad/1", true),
                Arrays.asList(first.timeUs, first.count, first.originalCount, first.uris[0].toString(), first.isServerSideInserted));
        // A bare group gets empty arrays, never nulls.
        AdGroupData bare = state.adGroups[1];
        assertEquals(Arrays.asList(0, 0, 0, 0L), Arrays.asList(bare.states.length, bare.uris.length, bare.durationsUs.length, bare.timeUs));
        // Keys missing from the state Bundle fall back to defaults: resume position 0 and content
        // duration Long.MIN_VALUE + 1, while the removed group count of 1 is read.
        assertEquals(Arrays.asList(0L, Long.MIN_VALUE + 1, 1), Arrays.asList(state.adResumePositionUs, state.contentDurationUs, state.removedAdGroupCount));
        assertEquals(0, ((AdPlaybackState) new KindDispatcher(7).fromBundle(new Bundle())).adGroups.length);
    }

    @Test
    public void textCueKeepsPairsAndTheWindowColorRule() {
        Bundle b = new Bundle();
        b.putCharSequence(TextCue.FIELD_TEXT, "hi");
        b.putSerializable(TextCue.FIELD_TEXT_ALIGNMENT, Layout.Alignment.ALIGN_CENTER);
        b.putFloat(TextCue.FIELD_LINE, 0.5f); // without its type: both stay unset
        b.putFloat(TextCue.FIELD_TEXT_SIZE, 0.1f);
        b.putInt(TextCue.FIELD_TEXT_SIZE_TYPE, 1);
        b.putInt(TextCue.FIELD_WINDOW_COLOR, 0xFF00FF00); // without the set flag: not shown
        TextCue c = (TextCue) new KindDispatcher(9).fromBundle(b);
        assertEquals("hi", c.text.toString());
        assertEquals(Layout.Alignment.ALIGN_CENTER, c.textAlignment);
        // Line and line type stay unset, at -Float.MAX_VALUE and Integer.MIN_VALUE, because only
        // one of the pair was given; text size and its type were both given, so both are kept.
        assertEquals(Arrays.asList(-Float.MAX_VALUE, Integer.MIN_VALUE, 0.1f, 1, false, 0xFF00FF00, 0f, Integer.MIN_VALUE),
                Arrays.asList(c.line, c.lineType, c.textSize, c.textSizeType, c.windowColorSet, c.windowColor, c.shearDegrees, c.verticalType));
        // Adding the set flag and the line type lets the window color and the line through.
        b.putBoolean(TextCue.FIELD_WINDOW_COLOR_SET, true);
        b.putInt(TextCue.FIELD_LINE_TYPE, 0);
        TextCue shown = (TextCue) new KindDispatcher(9).fromBundle(b);
        assertEquals(Arrays.asList(true, 0.5f, 0), Arrays.asList(shown.windowColorSet, shown.line, shown.lineType));
        // With the flag set but no color, the flag reads false and the color falls back to
        // 0xFF000000.
        b.remove(TextCue.FIELD_WINDOW_COLOR);
        TextCue noColor = (TextCue) new KindDispatcher(9).fromBundle(b);
        assertEquals(Arrays.asList(false, 0xFF000000), Arrays.asList(noColor.windowColorSet, noColor.windowColor));
    }

    @Test
    public void selectionColorAndVideoSize() {
        Bundle b = new Bundle();
        b.putInt(SelectionOverrideData.FIELD_GROUP_INDEX, 1);
        b.putIntArray(SelectionOverrideData.FIELD_TRACKS, new int[] {3});
        b.putInt(SelectionOverrideData.FIELD_TYPE, 0);
        SelectionOverrideData sel = (SelectionOverrideData) new KindDispatcher(12).fromBundle(b);
        assertEquals(Arrays.asList(1, 3, 0), Arrays.asList(sel.groupIndex, sel.tracks[0], sel.type));
        // Missing tracks throw NullPointerException; with the type also gone the error becomes
        // IllegalArgumentException, so the type is checked before the tracks are read.
        b.remove(SelectionOverrideData.FIELD_TRACKS);
        assertThrows(NullPointerException.class, () -> new KindDispatcher(12).fromBundle(b));
        b.remove(SelectionOverrideData.FIELD_TYPE);
        assertThrows(IllegalArgumentException.class, () -> new KindDispatcher(12).fromBundle(b));

        Bundle c = new Bundle();
        c.putInt(ColorData.FIELD_COLOR_SPACE, 6);
        ColorData color = (ColorData) new KindDispatcher(16).fromBundle(c);
        // Only the color space is set; range and transfer default to -1 and the static HDR info to
        // null.
        assertEquals(Arrays.asList(6, -1, -1), Arrays.asList(color.colorSpace, color.colorRange, color.colorTransfer));
        assertNull(color.hdrStaticInfo);

        Bundle v = new Bundle();
        v.putInt(VideoSizeData.FIELD_WIDTH, 640);
        // Kinds 0 and 17 both build a VideoSizeData; only width is given, so height and rotation
        // are 0 and the pixel ratio is 1.
        for (int kind : new int[] {0, 17}) {
            VideoSizeData size = (VideoSizeData) new KindDispatcher(kind).fromBundle(v);
            assertEquals(Arrays.asList(640, 0, 0, 1f), Arrays.asList(size.width, size.height, size.rotationDegrees, size.pixelRatio));
        }
    }

    @Test
    public void codecScoresExtractorsValidatorsAndRelease() {
        KindDispatcher one = new KindDispatcher(1), other = new KindDispatcher(2);
        // Kind 1 scores the first two names 1 and the two vendor names 0; kind 2 scores the
        // OMX.google name 1 but the c2.android one 0.
        assertEquals(Arrays.asList(1, 1, 0, 0), Arrays.asList(one.score(new CodecInfo("OMX.google.aac")),
                one.score(new CodecInfo("c2.android.aac.decoder")), one.score(new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW")),
                one.score(new CodecInfo("OMX.qcom.video"))));
        assertEquals(Arrays.asList(1, 0), Arrays.asList(other.score(new CodecInfo("OMX.google.h264")),
                other.score(new CodecInfo("c2.android.aac.decoder"))));

        // Kind 2 returns one ContainerExtractor whatever the URI, null included, and a new
        // instance on each call.
        StreamExtractor[] first = other.createExtractorsFor(Uri.parse("file:///a.mp4"), null);
        assertEquals(1, first.length);
        assertTrue(first[0] instanceof ContainerExtractor);
        assertNotSame(first[0], other.createExtractorsFor(null, null)[0]);

        // Kind 7 accepts 0.1 but not 0.0, kind 28 accepts 1.0 but not 1.1, and kind 2 accepts 0L.
        assertEquals(Arrays.asList(true, false, true, false, true),
                Arrays.asList(new KindDispatcher(7).isValidValue(0.1), new KindDispatcher(7).isValidValue(0.0),
                        new KindDispatcher(28).isValidValue(1.0), new KindDispatcher(28).isValidValue(1.1), other.isValidValue(0L)));
        assertFalse(other.isValid(Collections.emptyList()));

        int[] released = {0};
        // Kind 4 releases the entry exactly once; kind 2 casts the entry to another type and
        // throws.
        new KindDispatcher(4).accept(new ReleasableEntry(() -> released[0]++));
        assertEquals(1, released[0]);
        assertThrows(ClassCastException.class, () -> other.accept(new ReleasableEntry(() -> released[0]++)));
    }

    @Test
    public void mediaOutputOfKindZeroKeepsNothingAndOtherKindsRefuse() {
        // Kind 0 hands out a new DummyMediaTrack on each call and accepts endTracks and a seek
        // table without effect, while kind 5 refuses track and endTracks with
        // UnsupportedOperationException.
        ParsingLogHelper output = new ParsingLogHelper(0);
        assertTrue(output.track(1, 2) instanceof DummyMediaTrack);
        assertNotSame(output.track(1, 2), output.track(1, 2));
        output.endTracks();
        output.onSeekTable(new SeekTable() {});
        // Kinds outside 1..29 collapse to 0 in the two-argument form.
        new ParsingLogHelper(40, 0).endTracks();
        assertThrows(UnsupportedOperationException.class, () -> new ParsingLogHelper(5).track(0, 1));
        assertThrows(UnsupportedOperationException.class, () -> new ParsingLogHelper(5).endTracks());
    }

    @Test
    public void cueListTaskHandsItsCuesToTheListener() {
        List<String> cues = Arrays.asList("a", "b");
        List<Object> got = new ArrayList<>();
        CueListTask task = new CueListTask(cues, 2);
        // invoke casts its argument to CuesListener and passes the list the task was built with,
        // so the listener gets a and b, getList returns that same instance, and a String argument
        // throws.
        task.invoke((CuesListener) got::addAll);
        assertEquals(cues, got);
        assertSame(cues, task.getList());
        assertThrows(ClassCastException.class, () -> task.invoke("not a listener"));
    }
}
