/*
 * Robolectric tests, run with native graphics so drawables really paint, for the div background,
 * input, action and label binders and for the other objects built through DivBackgroundBinder and
 * c_2 constructors. The shared fixtures tie the tests together: one DivRootView supplies the
 * expression resolver and binding context, so variable changes made later in a test flow back into
 * views bound earlier. Drawn output is checked through pixel, which paints a drawable into a
 * bitmap, and layers, which reaches under the outer LayerDrawable that the binder installs.
 */
package app.evsanix.background;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import a9.*;
import adcache.*;
import adloading.*;
import adrequests.*;
import ads.preview.*;
import adtasks.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.*;
import androidx.viewpager.widget.*;
import app.parsing.*;
import audio.*;
import bannerads.*;
import binding.*;
import com.facebook.ads.*;
import com.google.android.exoplayer2.extractor.*;
import com.google.android.exoplayer2.metadata.*;
import com.google.android.exoplayer2.metadata.id3.*;
import com.google.android.exoplayer2.source.*;
import com.google.android.material.behavior.*;
import com.google.gson.*;
import d9.*;
import divactions.*;
import divmodel.*;
import divs.*;
import divtabs.*;
import drawables.*;
import ea.*;
import expressions.*;
import f9.*;
import fullscreenads.*;
import g4.*;
import images.*;
import j8.*;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import rewardedads.*;
import schema.*;
import schema.LinearGradient;
import tablayout.*;
import w8.*;
import wb.*;
import x8.*;

/** The div view binders (background, input, actions, labels) and the merged helper roles of c_2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DivBackgroundBinderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One root view per test instance; its resolver backs every expression and variable below, and
     * later assertions read its loadReferences, viewComponent and dataTag.
     */
    private final DivRootView divView = new DivRootView(context);
    private final ExpressionResolver resolver = divView.expressionResolver;
    private final BindingContext binding = new BindingContext(divView, resolver);
    private final DivBackgroundBinder binder = new DivBackgroundBinder(new ImageLoader(context));

    /**
     * Declared only so that their generic field types can be read by reflection in the factory
     * test; neither is ever assigned.
     */
    EnumMap<TimeUnit, String> enumMap;
    EnumSet<TimeUnit> enumSet;

    /**
     * Wraps a constant so that plain values can fill the Expression slots of the model classes.
     */
    private static <T> Expression<T> ex(T value) {
        return new Expression<>(value);
    }

    private static SolidBackgroundSpec solid(Expression<Integer> color) {
        return new SolidBackgroundSpec(new SolidBackground(color));
    }

    /**
     * The view's background is an outer LayerDrawable whose layer 0 holds the spec layers, so this
     * returns that inner drawable.
     */
    private static LayerDrawable layers(View view) {
        return (LayerDrawable) ((LayerDrawable) view.getBackground()).getDrawable(0);
    }

    /**
     * Bounds are set to the bitmap size before drawing so the drawable fills it; the result is the
     * packed ARGB value of one pixel.
     */
    private static int pixel(Drawable drawable, int width, int height, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void applyBackgroundLayersSpecsUnderTheBaseKeepsTheExtraLayerAndSkipsWhenUnchanged() {
        View view = new View(context);
        // The old background carries a layer with a fixed id, which the test expects the binder to
        // keep as the outer drawable's second layer.
        LayerDrawable old = new LayerDrawable(new Drawable[] {new ColorDrawable(Color.CYAN)});
        old.setId(0, 2131231679);
        view.setBackground(old);
        ColorDrawable base = new ColorDrawable(Color.BLUE);
        List<BackgroundSpec> specs = Arrays.asList(solid(ex(Color.RED)), new LinearGradientSpec(
            new LinearGradient(ex(90L), ex(Arrays.asList(Color.BLACK, Color.WHITE)))));
        // The specs go at indices 0 and 1 in list order, with the base last at index 2;
        // LayerDrawable paints in index order, so the base is drawn over the specs.
        binder.applyBackground(base, view, binding, specs);
        LayerDrawable outer = (LayerDrawable) view.getBackground();
        assertEquals(2, outer.getNumberOfLayers());
        assertEquals(2131231679, outer.getId(1));
        LayerDrawable layers = layers(view);
        assertEquals(Color.RED, ((ColorDrawable) layers.getDrawable(0)).getColor());
        assertTrue(layers.getDrawable(1) instanceof LinearGradientFill);
        assertSame(base, layers.getDrawable(2));
        // Binding the same base and specs again leaves the background object unchanged, while a
        // null base replaces it with one holding only the two spec layers.
        binder.applyBackground(base, view, binding, specs);
        assertSame(outer, view.getBackground());
        binder.applyBackground(null, view, binding, specs);
        assertNotSame(outer, view.getBackground());
        assertEquals(2, layers(view).getNumberOfLayers());
    }

    @Test
    public void applyStateBackgroundShowsTheFocusedLayersOnlyWhenFocused() {
        View view = new View(context);
        List<BackgroundSpec> plain = List.of(solid(ex(Color.RED)));
        List<BackgroundSpec> focused = List.of(solid(ex(Color.GREEN)));
        // The plain list serves the default state and the focused list serves state_focused, both
        // inside a StateListDrawable at layer 0 of the outer drawable.
        binder.applyStateBackground(view, binding, null, plain, focused);
        Drawable background = view.getBackground();
        StateListDrawable selector = (StateListDrawable) ((LayerDrawable) background).getDrawable(0);
        selector.setState(new int[] {android.R.attr.state_focused});
        assertEquals(Color.GREEN, ((ColorDrawable) ((LayerDrawable) selector.getCurrent()).getDrawable(0)).getColor());
        selector.setState(new int[0]);
        assertEquals(Color.RED, ((ColorDrawable) ((LayerDrawable) selector.getCurrent()).getDrawable(0)).getColor());
        binder.applyStateBackground(view, binding, null, plain, focused);
        assertSame(background, view.getBackground());
        View bare = new View(context);
        // With no plain list the selector has nothing for the default state, so getCurrent is null
        // when the view is unfocused.
        binder.applyStateBackground(bare, binding, null, null, focused);
        StateListDrawable onlyFocused = (StateListDrawable) ((LayerDrawable) bare.getBackground()).getDrawable(0);
        onlyFocused.setState(new int[0]);
        assertNull(onlyFocused.getCurrent());
    }

    @Test
    public void specsResolveWithSaturationOpacityAndTheirDrawablesDraw() {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 3,000,000,000 is beyond int range; the angle is clamped to Integer.MAX_VALUE rather than
        // wrapped.
        LinearGradientState angle = (LinearGradientState) DivBackgroundBinder.toBackground(new LinearGradientSpec(
            new LinearGradient(ex(3_000_000_000L), ex(Arrays.asList(1, 2)))), metrics, resolver);
        assertEquals(Integer.MAX_VALUE, angle.getAngle());
        // The left inset of -3,000,000,000 likewise clamps to Integer.MIN_VALUE, while the other
        // insets pass through as given.
        NinePatchState patch = (NinePatchState) DivBackgroundBinder.toBackground(new NinePatchSpec(new NinePatchBackground(
            ex(Uri.parse("file:///p.png")), new EdgeInsets(ex(-3_000_000_000L),
            ex(2L), ex(3L), ex(4L)))), metrics, resolver);
        assertEquals(new Rect(Integer.MIN_VALUE, 2, 3, 4), patch.getInsets());
        Expression<Uri> url = ex(Uri.parse("file:///missing.png"));
        // Alpha 1.0 with no filters counts as opaque and unfiltered; adding a blur filter makes
        // the same check false.
        ImageState opaque = (ImageState) DivBackgroundBinder.toBackground(new ImageBackgroundSpec(new ImageBackground(url,
            ex(1.0), ex(ImageScaleMode.CENTER), ex(ImageTileMode.CENTER),
            ex(false), ex(ImageScale.FIT), null)), metrics, resolver);
        assertTrue(opaque.isOpaqueUnfiltered());
        ImageBackgroundSpec blurred = new ImageBackgroundSpec(new ImageBackground(url, ex(1.0),
            ex(ImageScaleMode.RIGHT), ex(ImageTileMode.TOP), ex(false),
            ex(ImageScale.FIT), List.of(new BlurFilterSpec(new Blur(ex(2L))))));
        assertFalse(((ImageState) DivBackgroundBinder.toBackground(blurred, metrics, resolver)).isOpaqueUnfiltered());
        View view = new View(context);
        // Binding the blurred spec installs a ScaledImageDrawable and records one image load
        // against the view in divView.loadReferences.
        binder.applyBackground(null, view, binding, List.of(blurred));
        ScaledImageDrawable image = (ScaledImageDrawable) layers(view).getDrawable(0);
        // For this spec the drawable holds scale 2 and horizontal alignment 3.
        assertEquals(2, image.getScale());
        assertEquals(3, image.getHorizontalAlignment());
        assertEquals(1, divView.loadReferences.get(view).size());
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Worked case: a 10 by 10 red bitmap in a 100 by 50 area is scaled to 50 by 50 and placed
        // on the right, so (25, 25) stays transparent and (75, 25) is red.
        image.setBitmap(red);
        assertEquals(0, pixel(image, 100, 50, 25, 25));
        assertEquals(Color.RED, pixel(image, 100, 50, 75, 25));
        // At 90 degrees the top row is white and the bottom row black; the masks tolerate rounding
        // in the low bits of each channel.
        LinearGradientFill upward = new LinearGradientFill(90f, new int[] {Color.BLACK, Color.WHITE});
        assertEquals(Color.WHITE, pixel(upward, 10, 100, 5, 0) | 0x000F0F0F);
        assertEquals(Color.BLACK, pixel(upward, 10, 100, 5, 99) & 0xFFF0F0F0);
        // Worked values: kind 2 gives 50 for a 30 by 40 box with both offsets 0, and kind 3 gives
        // 10 for the same box with offsets 10 and 20.
        assertEquals(50f, new RelativeRadiusShape(2).radiusPx(30, 40, 0f, 0f), 0.01f);
        assertEquals(10f, new RelativeRadiusShape(3).radiusPx(30, 40, 10f, 20f), 0.01f);
    }

    @Test
    public void inputBinderAppliesTintBackgroundsTypefaceAndFollowsVariables() throws Exception {
        // The visibilityBindings field of this binder is later cast to ErrorCollectors to read the
        // errors it collected.
        DivViewBinder input = new DivViewBinder(new RenderCallback(new ImageLoader(context)), new NameTable(),
            new ActionHandlerProvider(), new VariableBinder(), new ErrorCollectors());
        DivLabelView label = new DivLabelView(context);
        label.nativeBackground = new ColorDrawable(Color.WHITE);
        // The background color and alpha are variables, so later resolver.set calls must reach the
        // label that is already bound.
        DivBlock div = new DivBlock(List.of(solid(new Expression.Variable<>("bg", Color.RED))), null,
            new Expression.Variable<>("alpha", 1.0), new Tint(ex(Color.GREEN)), null, ex(700L));
        // The solid spec goes at layer 0 and the label's nativeBackground at layer 1.
        input.applyBackgroundTint(label, binding, div, null);
        assertEquals(Color.RED, ((ColorDrawable) layers(label).getDrawable(0)).getColor());
        assertSame(label.nativeBackground, layers(label).getDrawable(1));
        // Setting bg to blue recolors the bound layer without rebinding, and setting alpha to 0.5
        // updates the view's alpha the same way.
        resolver.set("bg", Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) layers(label).getDrawable(0)).getColor());
        resolver.set("alpha", 0.5);
        assertEquals(0.5f, label.getAlpha(), 0.001f);
        input.applyTypeface(label, div, resolver);
        assertTrue(label.getTypeface().isBold());
        FrameLayout root = new FrameLayout(context);
        TextView target = new TextView(context);
        target.setId(View.generateViewId());
        label.setId(View.generateViewId());
        root.addView(label);
        root.addView(target);
        // Maps "name" to the target's id so the label rule can find the target.
        divView.viewComponent.idLookup.ids.put("name", target.getId());
        LabelMatch digits = new LabelMatch(new LabelRule(1, false, new StringMatcher("\\d+")), "valid", "name");
        // "ab" fails the \d+ matcher, so valid becomes "false" and, once laid out, the target's
        // labelFor points at the label; "12" then matches and resets labelFor to NO_ID.
        DivViewBinder.bindLabelFor(input, digits, "ab", label, divView);
        assertEquals("false", resolver.get("valid"));
        root.measure(100, 100);
        root.layout(0, 0, 100, 100);
        assertEquals(label.getId(), target.getLabelFor());
        DivViewBinder.bindLabelFor(input, digits, "12", label, divView);
        assertEquals(View.NO_ID, target.getLabelFor());
        // An id name missing from the lookup adds one error to the collector for the view's data
        // tag instead of throwing.
        DivViewBinder.bindLabelFor(input, new LabelMatch(digits.rule, "valid", "absent"), "12", label, divView);
        assertEquals(1, ((ErrorCollectors) input.visibilityBindings).collectorFor(divView.dataTag, null).errors.size());
        label.setLayoutParams(new DivLayoutParams(10, 10));
        // Weight 3 comes from the spec; with no second value, minWeight is 1.
        DivViewBinder.applyLayoutWeights(label, resolver, new LayoutSpec(ex(3L), null));
        assertEquals(3, ((DivLayoutParams) label.getLayoutParams()).weight);
        assertEquals(1, ((DivLayoutParams) label.getLayoutParams()).minWeight);
        DivLabelView aligned = new DivLabelView(context);
        DivViewBinder.applyAlignment(aligned, ImageScaleMode.CENTER, ImageTileMode.BOTTOM);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, aligned.getGravity());
        // The app does not declare RTL support, so the resolved alignment stays "gravity": the raw one is set.
        assertEquals(View.TEXT_ALIGNMENT_CENTER, View.class.getMethod("getRawTextAlignment").invoke(aligned));
        // wrapItems returns one entry per Div: two in, two out.
        assertEquals(2, DivViewBinder.wrapItems(Arrays.asList(new Div(div), new Div(div)), resolver).size());
    }

    @Test
    public void actionBinderLaunchesAnEnabledActionUntilUnbound() {
        DivViewBinder actions = new DivViewBinder(new BindingPresenter(), new BindingPresenter());
        DivLabelView view = new DivLabelView(context);
        // The action is gated by the enabled variable, which is false when binding, so nothing
        // runs until it flips to true; the set_variable URL then sets clicked to yes.
        ActionModel action = new ActionModel(ex(Uri.parse("div-action://set_variable?name=clicked&value=yes")),
            new Expression.Variable<>("enabled", false), null);
        Div div = new Div(new DivBlock(null, null, ex(1.0), null, null, ex(400L)));
        actions.bindActions(view, divView, resolver, div, List.of(action));
        assertNull(resolver.get("clicked"));
        resolver.set("enabled", true);
        assertEquals("yes", resolver.get("clicked"));
        // After unbindAction, setting enabled again no longer fires the action, so clicked stays
        // null.
        actions.unbindAction(action);
        resolver.set("clicked", null);
        resolver.set("enabled", true);
        assertNull(resolver.get("clicked"));
    }

    @Test
    public void tabListenerPagesTheControllerAndRunsTheTitleAction() {
        ViewPager pager = new ViewPager(context);
        // ViewPager limits setCurrentItem to the adapter's count, so three pages let item 2 be
        // selected.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View v, Object o) { return false; }
            @Override public Object instantiateItem(android.view.ViewGroup c, int p) { return p; }
            @Override public void destroyItem(android.view.ViewGroup c, int p, Object o) {}
        });
        ActionModel click = new ActionModel(ex(Uri.parse("div-action://set_variable?name=tab&value=2")),
            ex(true), null);
        TabLayoutView tabs = new TabLayoutView();
        // The tab host is built with kind 17 around the controller; tabDataList holds nulls at 0
        // and 1, so only tab 2 has an action.
        tabs.tabHost = new c_2(new TabbedCardsController(pager, new TabTitleClickHandler(binding, new ActionBinder())), 17);
        tabs.tabDataList = Arrays.asList(null, null, new TabItem(new TabItemModel(click)));
        DivBackgroundBinder listener = new DivBackgroundBinder(tabs, 0);
        // Selecting tab 2 moves the pager to page 2, and reselecting it runs that tab's action,
        // which sets tab to "2".
        listener.onTabSelected(new Tab(2));
        assertEquals(2, pager.getCurrentItem());
        listener.onTabReselected(new Tab(2));
        assertEquals("2", resolver.get("tab"));
        // Kind 0 built with only the pager pages it directly when a tab is selected.
        new c_2(pager, 0).onTabSelected(new tabs.TabEntry(1));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void mruListMovesARepeatedItemToTheFront() {
        // Kind 2 keeps a linked list in value; adding a, b and then a again moves a to the head,
        // leaving a then b and no third node.
        DivBackgroundBinder list = new DivBackgroundBinder(2, 0);
        list.add("a");
        list.add("b");
        list.add("a");
        ListNode head = (ListNode) list.value;
        assertEquals("a", head.item);
        assertEquals("b", ((ListNode) head.next).item);
        assertNull(((ListNode) head.next).next);
    }

    @Test
    public void loadedAdsGoIntoTheCacheByKind() {
        AdStore store = new AdStore();
        FullscreenAdEntry full = new FullscreenAdEntry(null);
        // Kinds 15 and 3 store their entries under the params' names; kind 16 given a fullscreen
        // entry throws ClassCastException, and after the two c_2 loads there are four entries: f,
        // b, r and i.
        new DivBackgroundBinder(new AdLoadRequest(store, new AdParams("f"), full), 15).onAdLoaded();
        new DivBackgroundBinder(new AdLoadRequest(store, new AdParams("b"), new BannerAdEntry(null)), 3).onAdLoaded();
        assertSame(full, store.ads.get("f"));
        assertThrows(ClassCastException.class,
            () -> new DivBackgroundBinder(new AdLoadRequest(store, new AdParams("r"), full), 16).onAdLoaded());
        RewardedAdEntry rewarded = new RewardedAdEntry(null);
        new c_2(new AdLoadContext(store, new AdPlacement("r"), rewarded), 14).onAdLoaded();
        new c_2(new AdLoadContext(store, new AdPlacement("i"), full), 13).onAdLoaded();
        assertSame(rewarded, store.ads.get("r"));
        assertEquals(4, store.ads.size());
    }

    @Test
    public void factoriesBuildEnumCollectionsAndNoArgInstances() throws Exception {
        // The field's generic type keeps the enum key type that the raw EnumMap.class lacks;
        // without it construct throws JsonIOException, and EnumSet behaves the same below.
        Type mapType = getClass().getDeclaredField("enumMap").getGenericType();
        assertTrue(((EnumMap<?, ?>) new DivBackgroundBinder(mapType, 0).construct()).isEmpty());
        assertThrows(JsonIOException.class, () -> new DivBackgroundBinder(EnumMap.class, 0).construct());
        Type setType = getClass().getDeclaredField("enumSet").getGenericType();
        assertTrue(((EnumSet<?>) new c_2(setType, 10).construct()).isEmpty());
        assertThrows(JsonIOException.class, () -> new c_2(EnumSet.class, 10).construct());
        // Kind 0 with a Constructor invokes it; when the constructor throws, the RuntimeException
        // raised has the constructor's own exception as its direct cause.
        assertTrue(new c_2(ArrayList.class.getConstructor(), 0).construct() instanceof ArrayList);
        RuntimeException failed = assertThrows(RuntimeException.class,
            () -> new c_2(Thrower.class.getDeclaredConstructor(), 0).construct());
        assertEquals("boom", failed.getCause().getMessage());
    }

    public static class Thrower {
        public Thrower() {
            throw new IllegalStateException("boom");
        }
    }

    @Test
    public void compositeLoaderLoadsTheLaggingChildrenAndReportsTheMinimum() {
        // Children start at 5, at 8, and finished (Long.MIN_VALUE); each continueLoading adds 5,
        // or marks the child finished once its position is 10 or more.
        long[] next = {5, 8, Long.MIN_VALUE};
        SequenceableLoader[] children = new SequenceableLoader[3];
        for (int i = 0; i < 3; i++) {
            int index = i;
            children[i] = new SequenceableLoader() {
                @Override public long getBufferedPositionUs() { return next[index]; }
                @Override public long getNextLoadPositionUs() { return next[index]; }
                @Override public boolean isLoading() { return next[index] != Long.MIN_VALUE; }
                @Override public void reevaluateBuffer(long positionUs) {}
                @Override public boolean continueLoading(long positionUs) {
                    next[index] = next[index] >= 10 ? Long.MIN_VALUE : next[index] + 5;
                    return true;
                }
            };
        }
        c_2 composite = new c_2(children, 0);
        // The finished child is left out, so the buffered position is min(5, 8) = 5.
        assertEquals(5, composite.getBufferedPositionUs());
        // Afterwards every child is at Long.MIN_VALUE, child 0 by way of 10 and child 1 by way of
        // 13, so loading goes past the given position of 10; the call returns true.
        assertTrue(composite.continueLoading(10));
        assertEquals("[" + Long.MIN_VALUE + ", " + Long.MIN_VALUE + ", " + Long.MIN_VALUE + "]", Arrays.toString(next));
        assertFalse(composite.isLoading());
        assertEquals(Long.MIN_VALUE, composite.getNextLoadPositionUs());
    }

    @Test
    public void id3PeekDecodesTheFirstTagAndLeavesThePeekPastAllTags() throws Exception {
        // The frame is wrapped in a 10-byte header whose last byte is the frame length; the tag is
        // written twice, followed by 4 zero bytes.
        byte[] frame = {'T', 'I', 'T', '2', 0, 0, 0, 3, 0, 0, 3, 'H', 'i'};
        byte[] tag = new byte[10 + frame.length];
        System.arraycopy(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) frame.length}, 0, tag, 0, 10);
        System.arraycopy(frame, 0, tag, 10, frame.length);
        byte[] data = new byte[tag.length * 2 + 4];
        System.arraycopy(tag, 0, data, 0, tag.length);
        System.arraycopy(tag, 0, data, tag.length, tag.length);
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        ExtractorInput input = new DefaultExtractorInput((buffer, offset, length) -> {
            int read = stream.read(buffer, offset, length);
            return read == -1 ? -1 : read;
        }, 0, data.length);
        // The metadata comes from the first tag only, yet the peek ends past both tags at twice
        // the tag length, leaving the trailing 4 bytes unpeeked; an input with no data gives null.
        Metadata metadata = new c_2(0).peekId3Metadata(input, null);
        assertEquals("Hi", ((TextInformationFrame) metadata.get(0)).values.get(0));
        assertEquals(tag.length * 2, input.getPeekPosition());
        assertNull(new c_2(0).peekId3Metadata(new DefaultExtractorInput((b, o, l) -> -1, 0, 0), null));
    }

    @Test
    public void swipeDismissMovesTheViewOutAndReportsIt() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        new DivBackgroundBinder(behavior);
        View[] dismissed = new View[1];
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override public void onDismiss(View view) { dismissed[0] = view; }
            @Override public void onDragStateChanged(int state) {}
        });
        View view = new View(context);
        view.layout(0, 0, 100, 20);
        // Kind 0 performs the dismiss: the 100-wide view is moved right by its width to left 100,
        // faded to alpha 0, and passed to the listener.
        assertTrue(new c_2(behavior, 0).perform(view));
        assertEquals(100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(view, dismissed[0]);
    }

    @Test
    public void smallRolesRecycleDispatchAndForward() throws Exception {
        // Kind 18 keeps a queue in value; recycleTask clears the task's dest and puts the task on
        // that queue.
        DivBackgroundBinder pool = new DivBackgroundBinder(18, 0);
        recycling.PooledTask task = new recycling.PooledTask();
        task.dest = "d";
        pool.recycleTask(task);
        assertNull(task.dest);
        assertSame(task, ((java.util.Queue<?>) pool.value).peek());
        // Kind 8 keeps a list of records; removeListener finds the record wrapping the given
        // listener, marks it released and removes it.
        DivBackgroundBinder listeners = new DivBackgroundBinder(8, 0);
        com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener meter = (ms, bytes, rate) -> {};
        dispatch.ListenerRecord record = new dispatch.ListenerRecord(meter);
        ((List<dispatch.ListenerRecord>) listeners.value).add(record);
        listeners.removeListener(meter);
        assertTrue(record.released);
        assertTrue(((List<?>) listeners.value).isEmpty());
        // A three-byte temp file; the File form and the ParcelFileDescriptor form both open a
        // channel whose size is 3.
        File file = File.createTempFile("upload", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        assertEquals(3, new DivBackgroundBinder(file, 0).getChannel().size());
        assertEquals(3, new c_2(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0).getChannel().size());
        com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd ad = new com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd();
        boolean[] completed = new boolean[1];
        // The ad's completion callback runs when the MediaView reports completion.
        ad.d = () -> completed[0] = true;
        new DivBackgroundBinder(ad, 0).onComplete(new com.facebook.ads.MediaView(context));
        assertTrue(completed[0]);
        Exception[] sinkError = new Exception[1];
        // The error is delivered through a Handler on the main looper, so the looper is idled
        // before the error is checked.
        new c_2(new AudioRenderer(new AudioEventDispatcher(new Handler(Looper.getMainLooper()), e -> sinkError[0] = e))).onAudioSinkError(new Exception("sink"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sink", sinkError[0].getMessage());
        android.media.AudioAttributes attributes = (android.media.AudioAttributes) new DivBackgroundBinder(
            new audio.AudioAttributesSpec(2, 0, 1, 3, 0)).value;
        assertEquals(1, attributes.getUsage());
        assertEquals(3, attributes.getAllowedCapturePolicy());
        // Takes the activity through setup, pause, stop and destroy; the test requires only that
        // no step throws.
        Robolectric.buildActivity(AudienceNetworkActivity.class).setup().pause().stop().destroy();
        View plain = new View(context);
        // With the flag on, the elevation comes from a dimension resource, and a null border sets
        // it back to 0.
        c_2.applyBorderElevation(plain, resolver, new BorderModel(null, null, ex(true), null));
        assertEquals(context.getResources().getDimension(2131165429), plain.getElevation(), 0f);
        c_2.applyBorderElevation(plain, resolver, null);
        assertEquals(0f, plain.getElevation(), 0f);
        DivLabelView drawsItsOwn = new DivLabelView(context);
        // A DivLabelView given 8 as the first border value gets clipToOutline turned on.
        c_2.applyBorderElevation(drawsItsOwn, resolver, new BorderModel(ex(8L), null, ex(true), null));
        assertTrue(drawsItsOwn.getClipToOutline());
        separators.SeparatorView separator = new separators.SeparatorView(context);
        // A null divider style still draws: (2, 10) holds 0x14000000 while (10, 2) stays
        // transparent.
        DivBackgroundBinder.applyDividerStyle(separator, null, resolver);
        separator.layout(0, 0, 20, 20);
        Bitmap drawn = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        separator.draw(new Canvas(drawn));
        assertEquals(0x14000000, drawn.getPixel(2, 10));
        assertEquals(0, drawn.getPixel(10, 2));
    }
}
