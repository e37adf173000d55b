/*
 * Runs the layout JSON parsing helpers under Robolectric against small JSON objects written with
 * lenient quoting. It covers the field parsers from FieldParserKt and the integer-selected
 * JsonFieldParser, plus ParsingLogHelper's float parser, log filtering, tag prefixing, creator and
 * type tables, and action readers. All parses share one ParsingEnvironment whose error callback
 * appends to errors; JUnit makes a new instance for each test, so each test counts its own logged
 * refusals. The expected results show that a refused or missing value mostly yields a default or
 * null, and only some parsers throw JSONException. Robolectric backs android.util.Log, and
 * ShadowLog captures what is written.
 */
package app.parsing;

import static app.parsing.FieldParserKt.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import androidx.work.ParsingLogHelper;
import environment.ParsingEnvironment;
import expressions.Expression;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function3;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import parsing.*;
import json.TypeSpec;

@RunWith(RobolectricTestRunner.class)
public class LayoutParsingTest {
    private final List<Exception> errors = new ArrayList<>();
    private final ParsingEnvironment env = new ParsingEnvironment(errors::add);

    /**
     * Some parsers wrap their result in an Expression, so read unwraps it to the plain value for
     * comparison; lists, objects and nulls pass through as they are.
     */
    private Object read(Function3<String, JSONObject, ParsingEnvironment, ?> parser, String key, String json) throws JSONException {
        Object result = parser.invoke(key, new JSONObject(json), env);
        return result instanceof Expression ? ((Expression<?>) result).value : result;
    }

    /**
     * The integer picks which kind of field JsonFieldParser reads; the tables below tie those
     * numbers to result types.
     */
    private Object kind(int kind, String key, String json) throws JSONException {
        return read(new JsonFieldParser(kind), key, json);
    }

    @Test
    public void fieldExpressionsFallBackToTheirDefaults() throws JSONException {
        assertEquals(5L, read(getFieldParserNumber(), "n", "{n:5}"));
        // A negative count is refused and the default 0 is used, the same as for a non-number or a
        // missing key.
        assertEquals(0L, read(getFieldParserNumber(), "n", "{n:-1}"));
        assertEquals(0L, read(getFieldParserNumber(), "n", "{n:'five'}"));
        assertEquals(0L, read(getFieldParserNumber(), "n", "{}"));
        assertEquals(Alignment.CENTER, read(getFieldParserAlignment(), "a", "{a:'center'}"));
        // An unknown alignment name falls back to START.
        assertEquals(Alignment.START, read(getFieldParserAlignment(), "a", "{a:'middle'}"));
        assertEquals(false, read(getFieldParserFlag(), "f", "{f:0}"));
        // Any nonzero number reads as true, so 2 gives true.
        assertEquals(true, read(getFieldParserFlag(), "f", "{f:2}"));
        assertEquals(Direction.HORIZONTAL, read(getFieldParserDirection(), "d", "{d:'horizontal'}"));
        assertEquals(Position.TOP, read(getFieldParserPosition(), "p", "{}"));
        assertEquals(Mode.NO_WRAP, read(getFieldParserMode(), "m", "{m:'no-wrap'}"));
        assertEquals(1.0, read(getFieldParserRatio(), "r", "{r:1}"));
        // A ratio above 1 falls back to 1.0, while 0.25 is kept, so accepted ratios end at 1.
        assertEquals(1.0, read(getFieldParserRatio(), "r", "{r:1.5}"));
        assertEquals(0.25, read(getFieldParserRatio(), "r", "{r:0.25}"));
        // Only present values that are refused are logged.
        assertEquals(5, errors.size());
    }

    @Test
    public void nullableFieldExpressions() throws JSONException {
        assertEquals(7L, read(getFieldParserOptionalNumber(), "n", "{n:7}"));
        // The optional variants return null rather than a default, both for refused values and for
        // absent keys.
        assertNull(read(getFieldParserOptionalNumber(), "n", "{n:-7}"));
        assertNull(read(getFieldParserOptionalNumber(), "n", "{}"));
        assertEquals(ImageScaleMode.END, read(getFieldParserHorizontalGravity(), "g", "{g:'end'}"));
        assertEquals(ImageTileMode.BASELINE, read(getFieldParserVerticalGravity(), "g", "{g:'baseline'}"));
        assertNull(read(getFieldParserVerticalGravity(), "g", "{g:3}"));
        // The two logs come from the -7 and the numeric gravity 3; the absent key is not logged.
        assertEquals(2, errors.size());
    }

    @Test
    public void fieldObjectsListsAndString() throws JSONException {
        // Object parsers wrap the raw JSONObject, which stays reachable as json.
        assertEquals(1, ((Shape) read(getFieldParserShape(), "o", "{o:{x:1}}")).json.getInt("x"));
        assertNull(read(getFieldParserFrame(), "o", "{o:'flat'}"));
        assertNull(read(getFieldParserChange(), "o", "{}"));
        assertSame(Block.MEASURE_DEFAULT, read(getFieldParserMeasure(), "o", "{}"));
        // Defaults are shared constants, as assertSame shows, and a non-object value such as 1
        // also yields the default.
        assertSame(Panel.EDGES_DEFAULT, read(getFieldParserEdges(), "o", "{o:1}"));
        List<?> entries = (List<?>) read(getFieldParserEntries(), "l", "{l:[{a:1},2,{a:3}]}");
        assertEquals(3, ((Entry) entries.get(1)).json.getInt("a"));
        // The non-object item 2 is dropped, so {a:3} moves to index 1 and the list has two
        // entries.
        assertEquals(2, entries.size());
        assertNull(read(getFieldParserLayers(), "l", "{}"));
        assertEquals(Arrays.asList(Kind.DATA_CHANGE, Kind.STATE_CHANGE),
                read(getFieldParserKinds(), "k", "{k:['data-change','nope','state-change']}"));
        // An empty list gives null, not an empty list.
        assertNull(read(getFieldParserKinds(), "k", "{k:[]}"));
        assertEquals("s", read(getFieldParserString(), "s", "{s:'s'}"));
        // A number where a string is expected throws instead of being logged.
        assertThrows(JSONException.class, () -> read(getFieldParserString(), "s", "{s:1}"));
        // The frame that is not an object, the item 2, the unknown kind and the empty list.
        assertEquals(5, errors.size());
    }

    @Test
    public void jsonFieldParserListsAndObjects() throws JSONException {
        // Kind 0 keeps string items in order and drops the number; a missing key throws.
        assertEquals(Arrays.asList("a", "b"), kind(0, "l", "{l:['a',1,'b']}"));
        assertThrows(JSONException.class, () -> kind(0, "l", "{}"));
        assertEquals("x", kind(1, "s", "{s:'x'}"));
        assertNull(kind(13, "s", "{}"));
        // Each list kind parses its items into one class; kinds 15 and 29 both give Text.
        Object[][] lists = {{2, Element.class}, {9, Background.class}, {15, Text.class}, {23, Tooltip.class},
                {28, Transition.class}, {29, Text.class}};
        for (Object[] k : lists) {
            assertEquals(k[1], ((List<?>) kind((Integer) k[0], "l", "{l:[{}]}")).get(0).getClass());
        }
        Object[][] objects = {{3, Element.class}, {17, Text.class}, {21, Border.class}, {22, Gradient.class},
                {24, Ripple.class}, {16, Fill.class}};
        for (Object[] k : objects) {
            assertEquals(k[1], kind((Integer) k[0], "o", "{o:{}}").getClass());
        }
        // Kinds 14 and 5 take the enum from the object's type field; for kind 5 an unknown type
        // gives the shared default.
        assertEquals(Kind.VISIBILITY_CHANGE, kind(14, "o", "{o:{type:'visibility-change'}}"));
        assertEquals(Mode.WRAP, kind(5, "o", "{o:{type:'wrap'}}"));
        assertSame(CardSpec.MODE_DEFAULT, kind(5, "o", "{o:{type:'fold'}}"));
        assertSame(BlockSpec.FILL_DEFAULT, kind(16, "o", "{}"));
    }

    @Test
    public void jsonFieldParserExpressions() throws JSONException {
        // Counts come out as Long and the ratio as Double, whatever number JSON holds.
        assertEquals(3L, kind(6, "c", "{c:3.0}"));
        assertEquals(4L, kind(20, "c", "{c:4}"));
        // A negative count here becomes 1, unlike the 0 that the number field parser uses.
        assertEquals(1L, kind(20, "c", "{c:-4}"));
        assertEquals(1.0, kind(25, "r", "{r:1}"));
        // A ratio of 2 is outside the accepted range and gives null.
        assertNull(kind(25, "r", "{r:2}"));
        assertEquals("v", kind(4, "v", "{v:'v'}"));
        assertEquals(ImageScaleMode.RIGHT, kind(7, "a", "{a:'right'}"));
        assertEquals(ImageTileMode.TOP, kind(8, "a", "{a:'up'}"));
        assertEquals(12, kind(10, "x", "{x:12}"));
        // Kind 10 is required, so an absent key throws.
        assertThrows(JSONException.class, () -> kind(10, "x", "{}"));
        assertEquals(true, kind(11, "f", "{f:1}"));
        assertEquals(Direction.VERTICAL, kind(12, "d", "{d:'vertical'}"));
        assertNull(kind(18, "a", "{}"));
        assertEquals(ImageTileMode.BOTTOM, kind(19, "a", "{a:'bottom'}"));
        // Kind 26 falls back to LEFT when absent, while kind 18 gives null.
        assertEquals(ImageScaleMode.LEFT, kind(26, "a", "{}"));
        assertEquals(ImageTileMode.CENTER, kind(27, "a", "{a:'center'}"));
    }

    @Test
    public void floatParser() {
        ParsingLogHelper p = new ParsingLogHelper();
        // parseFloat reads text from start to end; kindOrLevel is expected to hold the index where
        // the number stopped, 7 here at the comma.
        assertEquals(-1500f, p.parseFloat(1, 8, "x-1.5e3,"), 0f);
        assertEquals(7, p.kindOrLevel);
        // An e not followed by digits is not taken as an exponent, so parsing stops at index 1 and
        // yields 1.
        assertEquals(1f, p.parseFloat(0, 3, "1em"), 0f);
        assertEquals(1, p.kindOrLevel);
        assertEquals(0f, p.parseFloat(0, 3, "000"), 0f);
        // NaN is expected for float overflow, non-numbers, a dot with no digits after it, and
        // exponents beyond 32-bit range such as 2^32.
        for (String nan : new String[] {"1e39", "abc", "5.", "-5.", "x5.", "1e4294967296", "2e-4294967295"}) {
            // Strings starting with x are read from index 1, which checks that the start offset is
            // used.
            int start = nan.startsWith("x") ? 1 : 0;
            assertTrue(nan, Float.isNaN(p.parseFloat(start, nan.length(), nan)));
        }
    }

    @Test
    public void loggerLevelsAndTag() {
        // At the WARN threshold, the debug and info calls write nothing.
        ParsingLogHelper warn = new ParsingLogHelper(Log.WARN);
        Throwable cause = new IllegalStateException();
        warn.logDebug("T", "debug");
        warn.logInfo("T", "info");
        warn.logWarning("T", "warn", cause, new RuntimeException());
        warn.logError("T", "error");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(Arrays.asList("warn", "error"), Arrays.asList(logs.get(0).msg, logs.get(1).msg));
        // Of the two throwables passed, the logged entry carries the first.
        assertSame(cause, logs.get(0).throwable);
        assertEquals(2, logs.size());
        // get() returns an instance that logs from DEBUG.
        assertEquals(Log.DEBUG, ParsingLogHelper.get().kindOrLevel);
        // Tags get the WM- prefix and are cut to 23 characters; shorter results stay whole.
        assertEquals("WM-VeryLongWorkerClassN", ParsingLogHelper.tagWithPrefix("VeryLongWorkerClassName"));
        assertEquals("WM-Short", ParsingLogHelper.tagWithPrefix("Short"));
    }

    @Test
    public void creatorAndTypeTables() throws JSONException {
        Object[][] creators = {{1, ActionEntity.class}, {2, ArrayEntity.class}, {3, AnimatorEntity.class},
                {12, CopyContent.class}, {13, DictEntity.class}, {19, DownloadEntity.class}, {20, FocusEntity.class},
                {21, ScrollEntity.class}, {22, TimerEntity.class}, {25, TooltipEntity.class}, {0, VideoEntity.class}};
        for (Object[] k : creators) {
            // The integer selects the entity creator; each one is handed an empty JSON object.
            assertEquals(k[1], new ParsingLogHelper((Integer) k[0]).entityCreator().create(env, new JSONObject()).getClass());
        }
        Object[][] types = {{0, TypeSpec.VUNGLE_HELPER}, {4, TypeSpec.ANIMATION_DIRECTION},
                {23, TypeSpec.IMAGE_SCALE_MODE}, {24, TypeSpec.IMAGE_TILE_MODE}, {26, TypeSpec.TEXT_ALIGNMENT},
                {7, TypeSpec.VISIBILITY_MODE}};
        for (Object[] k : types) {
            assertSame(k[1], new ParsingLogHelper((Integer) k[0]).typeSpec());
        }
        // The spec for 26 accepts BASELINE, while the one for 1 rejects TOP.
        assertTrue(new ParsingLogHelper(26).typeSpec().isTypeValid(TextAlignment.BASELINE));
        assertEquals(false, new ParsingLogHelper(1).typeSpec().isTypeValid(TextAlignment.TOP));
    }

    @Test
    public void actionParsers() throws JSONException {
        JSONObject json = new JSONObject(
                "{index:2, value:{type:'string'}, variable_name:'list', content:{text:'t'}, items:[{a:1},{b:2}]}");
        InsertValueAction insert = ParsingLogHelper.readInsertValueAction(env, json);
        assertEquals(Arrays.asList(2L, "string", "list"),
                Arrays.asList(insert.index.value, insert.value.json.getString("type"), insert.variableName.value));
        // The insert index is optional and comes back null when absent.
        assertNull(ParsingLogHelper.readInsertValueAction(env, new JSONObject("{value:{}, variable_name:'v'}")).index);
        assertEquals(2L, (long) ParsingLogHelper.readRemoveValueAction(env, json).index.value);
        // The remove index is required and must be a number, so 'two' throws.
        assertThrows(JSONException.class, () -> ParsingLogHelper.readRemoveValueAction(env, new JSONObject("{index:'two', variable_name:'v'}")));
        assertEquals("t", ParsingLogHelper.readCopyAction(env, json).content.json.getString("text"));
        SetValueAction set = ParsingLogHelper.readSetValueAction(env, json);
        assertEquals(Arrays.asList("string", "list"), Arrays.asList(set.value.json.getString("type"), set.variableName.value));
        // set needs variable_name, so its absence throws.
        assertThrows(JSONException.class, () -> ParsingLogHelper.readSetValueAction(env, new JSONObject("{value:{}}")));
        assertEquals(2, ParsingLogHelper.readItemList(env, json).items.size());
        // An empty items array is refused with an exception.
        assertThrows(JSONException.class, () -> ParsingLogHelper.readItemList(env, new JSONObject("{items:[]}")));
    }
}
