/*
 * Exercises a set of image, codec, error-message and view helpers under Robolectric, one area per
 * test with no state shared between tests. Each test builds its helper directly and feeds it small
 * known inputs: an option map, JPEG bytes written to a temp file, JSON strings, header maps and a
 * view inside a parent. It then compares exact outputs, so each assertion pins down a format or
 * rule the production code must keep.
 */
package net.jalvovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.MapHolder;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.util.FragmentHelpersKt;
import codec.DescriptorsProvider;
import codec.NameTable;
import codec.UIntArraySerializer;
import com.bumptech.glide.HeadersBuilder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import kotlin.UIntArray;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android framework classes the tests create, such as
 * ParcelFileDescriptor, views, RecyclerView and the application context.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageHelpersTest {
    @Test
    public void optionsFeedTheDigestAndFallBackToDefaults() throws Exception {
        // The custom updater feeds the digest the key bytes and then the decimal text of the
        // value, so a stored 75 contributes "quality" followed by "75".
        Option quality = new Option("quality", 90, (key, value, md) -> {
            md.update(key);
            md.update(String.valueOf(value).getBytes(CacheKey.CHARSET));
        });
        // Option.of takes the default first and the key second; here the default is true.
        Option memoryOnly = Option.of(true, "memoryOnly");
        Options options = new Options();
        // The stored 75 replaces the default 90, both for get and for the disk cache key.
        options.values.put(quality, 75);
        // Stored explicitly as null, so get must tell a null entry apart from a missing one.
        options.values.put(memoryOnly, null);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        // The whole digest must equal SHA-256 of "quality75", so the null-valued memoryOnly entry
        // adds nothing to the key.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("quality75".getBytes(CacheKey.CHARSET)), digest.digest());
        // A stored null wins over the default; an absent option gives its default.
        assertNull(options.get(memoryOnly));
        assertEquals(true, new Options().get(memoryOnly));
        // Equality goes by key alone: a different default (1 against 90) and the default updater
        // still compare equal.
        assertEquals(new Option("quality", 1, Option.DEFAULT_UPDATER), quality);
        // An empty key is rejected when the option is created.
        assertThrows(IllegalArgumentException.class, () -> Option.of(1, ""));
    }

    @Test
    public void orientationIsReadFromTheFile() throws Exception {
        // Fixed JPEG bytes; the assertion below expects orientation 6 to be read from them.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};
        // Written to a real file because the reader works from a file descriptor, not from a
        // stream.
        File file = File.createTempFile("exif", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), jpeg);
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // The rewinder lets the reader go back to the start of the file, and the array pool
        // supplies its byte buffers.
        FileOrientationReader reader = new FileOrientationReader(new ParcelFileDescriptorRewinder(fd), new LruArrayPool());
        // The descriptor stays open: closing it under Robolectric needs java.io opened to it.
        assertEquals(6, reader.readOrientation(new DefaultImageTypeParser()));
    }

    @Test
    public void webpTypesMapAndHttpMessages() {
        // Maps each ImageType ordinal to a case number: WEBP, WEBP_A and ANIMATED_WEBP give 1, 2
        // and 3, while a type with no case, such as JPEG, reads 0.
        int[] map = ImageTypeMap.$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType;
        assertEquals(Arrays.asList(1, 2, 3, 0), Arrays.asList(map[ImageHeaderParser.ImageType.WEBP.ordinal()],
                map[ImageHeaderParser.ImageType.WEBP_A.ordinal()], map[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()],
                map[ImageHeaderParser.ImageType.JPEG.ordinal()]));
        // With two files and a reason, the message is "first -> second: reason".
        assertEquals("a -> b: gone", new HttpException(new File("a"), new File("b"), "gone").getMessage());
        // With no second file and no reason, only the first path remains.
        assertEquals("a", new HttpException(new File("a"), null, null).getMessage());
        // A status code with a message gives "message, status code: N".
        assertEquals("Not found, status code: 404", new HttpException(404, "Not found", null).getMessage());
        // The two-int form with 0 falls back to the generic failure text; with 1, on the next
        // line, the message is null.
        assertEquals("Http request failed, status code: 500", new HttpException(500, 0).getMessage());
        assertNull(new HttpException(500, 1).getMessage());
    }

    @Test
    public void uintArraysAndEnumElementDescriptors() {
        // 4000000000 is above the signed int limit of 2147483647 but fits an unsigned int, so the
        // round trip shows it is not written back as a negative number.
        UIntArray array = Json.Default.decodeFromString(UIntArraySerializer.INSTANCE, "[1,4000000000,7]");
        assertEquals("[1,4000000000,7]", Json.Default.encodeToString(UIntArraySerializer.INSTANCE, array));
        // An empty array must also round-trip to "[]".
        UIntArray empty = Json.Default.decodeFromString(UIntArraySerializer.INSTANCE, "[]");
        assertEquals("[]", Json.Default.encodeToString(UIntArraySerializer.INSTANCE, empty));

        // The count 2 limits the result to the first two of the three names; each element is named
        // "Color." plus its entry and has the object kind.
        SerialDescriptor[] elements = new DescriptorsProvider(2, "Color", new NameTable(new String[] {"RED", "GREEN", "BLUE"})).invoke();
        assertEquals(2, elements.length);
        assertEquals("Color.GREEN", elements[1].getSerialName());
        assertEquals(StructureKind.OBJECT.INSTANCE, elements[1].getKind());
    }

    @Test
    public void headersBuildAJsonObjectAndACopyTakesNewHeaders() {
        HeadersBuilder builder = new HeadersBuilder();
        // putHeader keeps insertion order, so "b" is written before "a" in the built object.
        builder.putHeader("b", JsonElementKt.JsonPrimitive("2"));
        // Null is returned for a key that was not present before.
        assertNull(builder.putHeader("a", JsonElementKt.JsonPrimitive(1)));
        assertEquals("{\"b\":\"2\",\"a\":1}", builder.build().toString());
        // The copy starts from the held map's entries and still accepts new keys afterwards.
        HeadersBuilder copy = new HeadersBuilder(new MapHolder(Collections.singletonMap("k", JsonElementKt.JsonPrimitive(true))));
        assertEquals("{\"k\":true}", copy.build().toString());
        assertNull(copy.putHeader("x", JsonElementKt.JsonPrimitive(0)));
        assertEquals(JsonElementKt.JsonPrimitive(0), copy.build().get("x"));
    }

    @Test
    public void fragmentHelpersApplyEffectsAndName() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        // Effect 3 hides the view with GONE, and the view then reads back as state 3.
        FragmentHelpersKt.setViewVisibilityForEffect(3, view);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(3, FragmentHelpersKt.getViewState(view));
        FragmentHelpersKt.setViewVisibilityForEffect(2, view);
        // After effect 2, setting alpha to 0 makes getViewState report 4, so the state depends on
        // alpha as well as visibility.
        view.setAlpha(0f);
        assertEquals(4, FragmentHelpersKt.getViewState(view));
        // Effect 1 detaches the view from its parent; the repeated call on the now detached view
        // must not throw.
        FragmentHelpersKt.setViewVisibilityForEffect(1, view);
        assertNull(view.getParent());
        FragmentHelpersKt.setViewVisibilityForEffect(1, view);
        // An unknown visibility value is rejected.
        assertThrows(IllegalArgumentException.class, () -> FragmentHelpersKt.visibilityToState(12345));

        // Option 4 survives a round trip through its name; 6 has no name and yields the string
        // "null", and an unknown name is rejected.
        assertEquals(4, FragmentHelpersKt.requestSizeOptionFromName(FragmentHelpersKt.requestSizeOptionName(4)));
        assertEquals("null", FragmentHelpersKt.requestSizeOptionNameOrNull(6));
        assertThrows(IllegalArgumentException.class, () -> FragmentHelpersKt.requestSizeOptionFromName("resize_fit"));
        // The expected value is not a plain OR of the inputs: 1|2|4 is 0x07, while 0x87 also has
        // bit 0x80 set.
        assertEquals(0x87, FragmentHelpersKt.combineFlags(1, 2, 4));
        // With count 2, only "a" and "b" fill the pattern and "c" is ignored.
        assertEquals("a-b", FragmentHelpersKt.formatArray(new Object[] {"a", "b", "c"}, 2, "%s-%s", null));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // With no adapter or layout manager set, both print as null between the list itself and
        // its context.
        String label = FragmentHelpersKt.appendRecyclerLabel(list, new StringBuilder("at"));
        assertEquals("at " + list + ", adapter:null, layout:null, context:" + list.getContext(), label);
    }
}
