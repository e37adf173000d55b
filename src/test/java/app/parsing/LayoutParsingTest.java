package app.parsing;

import static app.parsing.FieldParserKt.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class LayoutParsingTest {
    private final List<Exception> errors = new ArrayList<>();
    private final ParsingEnvironment env = new ParsingEnvironment(errors::add);

    private Object read(Function3<String, JSONObject, ParsingEnvironment, ?> parser, String key, String json) throws JSONException {
        Object result = parser.invoke(key, new JSONObject(json), env);
        return result instanceof Expression ? ((Expression<?>) result).value : result;
    }

    private Object kind(int kind, String key, String json) throws JSONException {
        return read(new JsonFieldParser(kind), key, json);
    }

    @Test
    public void fieldExpressionsFallBackToTheirDefaults() throws JSONException {
        assertEquals(5L, read(getFieldParserNumber(), "n", "{n:5}"));
        assertEquals(0L, read(getFieldParserNumber(), "n", "{n:-1}"));
        assertEquals(0L, read(getFieldParserNumber(), "n", "{n:'five'}"));
        assertEquals(0L, read(getFieldParserNumber(), "n", "{}"));
        assertEquals(Alignment.CENTER, read(getFieldParserAlignment(), "a", "{a:'center'}"));
        assertEquals(Alignment.START, read(getFieldParserAlignment(), "a", "{a:'middle'}"));
        assertEquals(false, read(getFieldParserFlag(), "f", "{f:0}"));
        assertEquals(true, read(getFieldParserFlag(), "f", "{f:2}"));
        assertEquals(Direction.HORIZONTAL, read(getFieldParserDirection(), "d", "{d:'horizontal'}"));
        assertEquals(Position.TOP, read(getFieldParserPosition(), "p", "{}"));
        assertEquals(Mode.NO_WRAP, read(getFieldParserMode(), "m", "{m:'no-wrap'}"));
        assertEquals(1.0, read(getFieldParserRatio(), "r", "{r:1}"));
        assertEquals(1.0, read(getFieldParserRatio(), "r", "{r:1.5}"));
        assertEquals(0.25, read(getFieldParserRatio(), "r", "{r:0.25}"));
        // Only present values that are refused are logged.
        assertEquals(5, errors.size());
    }

    @Test
    public void nullableFieldExpressions() throws JSONException {
        assertEquals(7L, read(getFieldParserOptionalNumber(), "n", "{n:7}"));
        assertNull(read(getFieldParserOptionalNumber(), "n", "{n:-7}"));
        assertNull(read(getFieldParserOptionalNumber(), "n", "{}"));
        assertEquals(ImageScaleMode.END, read(getFieldParserHorizontalGravity(), "g", "{g:'end'}"));
        assertEquals(ImageTileMode.BASELINE, read(getFieldParserVerticalGravity(), "g", "{g:'baseline'}"));
        assertNull(read(getFieldParserVerticalGravity(), "g", "{g:3}"));
        assertEquals(2, errors.size());
    }

    @Test
    public void fieldObjectsListsAndString() throws JSONException {
        assertEquals(1, ((Shape) read(getFieldParserShape(), "o", "{o:{x:1}}")).json.getInt("x"));
        assertNull(read(getFieldParserFrame(), "o", "{o:'flat'}"));
        assertNull(read(getFieldParserChange(), "o", "{}"));
        assertSame(Block.MEASURE_DEFAULT, read(getFieldParserMeasure(), "o", "{}"));
        assertSame(Panel.EDGES_DEFAULT, read(getFieldParserEdges(), "o", "{o:1}"));
        List<?> entries = (List<?>) read(getFieldParserEntries(), "l", "{l:[{a:1},2,{a:3}]}");
        assertEquals(3, ((Entry) entries.get(1)).json.getInt("a"));
        assertEquals(2, entries.size());
        assertNull(read(getFieldParserLayers(), "l", "{}"));
        assertEquals(Arrays.asList(Kind.DATA_CHANGE, Kind.STATE_CHANGE),
                read(getFieldParserKinds(), "k", "{k:['data-change','nope','state-change']}"));
        assertNull(read(getFieldParserKinds(), "k", "{k:[]}"));
        assertEquals("s", read(getFieldParserString(), "s", "{s:'s'}"));
        assertThrows(JSONException.class, () -> read(getFieldParserString(), "s", "{s:1}"));
        // The frame that is not an object, the item 2, the unknown kind and the empty list.
        assertEquals(5, errors.size());
    }

    @Test
    public void jsonFieldParserListsAndObjects() throws JSONException {
        assertEquals(Arrays.asList("a", "b"), kind(0, "l", "{l:['a',1,'b']}"));
        assertThrows(JSONException.class, () -> kind(0, "l", "{}"));
        assertEquals("x", kind(1, "s", "{s:'x'}"));
        assertNull(kind(13, "s", "{}"));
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
        assertEquals(1L, kind(20, "c", "{c:-4}"));
        assertEquals(1.0, kind(25, "r", "{r:1}"));
        assertNull(kind(25, "r", "{r:2}"));
        assertEquals("v", kind(4, "v", "{v:'v'}"));
        assertEquals(ImageScaleMode.RIGHT, kind(7, "a", "{a:'right'}"));
        assertEquals(ImageTileMode.TOP, kind(8, "a", "{a:'up'}"));
        assertEquals(12, kind(10, "x", "{x:12}"));
        assertThrows(JSONException.class, () -> kind(10, "x", "{}"));
        assertEquals(true, kind(11, "f", "{f:1}"));
        assertEquals(Direction.VERTICAL, kind(12, "d", "{d:'vertical'}"));
        assertNull(kind(18, "a", "{}"));
        assertEquals(ImageTileMode.BOTTOM, kind(19, "a", "{a:'bottom'}"));
        assertEquals(ImageScaleMode.LEFT, kind(26, "a", "{}"));
        assertEquals(ImageTileMode.CENTER, kind(27, "a", "{a:'center'}"));
    }
}
