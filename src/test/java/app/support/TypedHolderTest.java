/*
 * Runs under Robolectric with native graphics and checks TypedHolder, which each test builds from
 * a kind number or a target object plus an int and then drives in one role: font matcher, data-URL
 * and byte-stream reader, loader converter and factory, accessibility provider, insets listener,
 * menu callback or pager command. The assertions fall on the holder's return value or on the
 * collaborator it was handed. The last tests check ScaledDrawable's scaling and drawing, and the
 * app's listener, accessibility, outline and font-callback helpers on material's Chip and
 * ChipGroup. All tests share one themed context field.
 */
package app.support;
import static org.junit.Assert.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.view.accessibility.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.*;
import androidx.core.view.*;
import androidx.core.view.accessibility.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager2.widget.*;
import app.accessibility.*;
import app.chip.*;
import com.bumptech.glide.load.data.*;
import com.google.android.material.chip.*;
import com.google.android.material.internal.*;
import fontprovider.*;
import imageheader.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.*;
import java.util.*;
import jobs.*;
import loaders.*;
import menu.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import ui.scale.*;
import viewcompat.*;

/** TypedHolder's roles by kind and target, ScaledDrawable, and the chip helpers on material's Chip and ChipGroup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypedHolderTest {
    /**
     * Material's Chip and ChipGroup read theme attributes when they are constructed, so views
     * built here need the app theme around the application. JUnit makes a new instance, and so a
     * new wrapper, for every test.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), tA.stAeel.zentaDex.R.style.Theme_ZentaDex);

    @Test
    public void fontMatchingWeighsWeightTwiceOverItalic() {
        // Only weight and slant differ between these patterns; the empty Uri keeps them apart from
        // any provider lookup.
        MatchPattern upright700 = new MatchPattern(Uri.EMPTY, 700, false);
        MatchPattern italic600 = new MatchPattern(Uri.EMPTY, 600, true);
        MatchPattern italic700 = new MatchPattern(Uri.EMPTY, 700, true);
        TypedHolder impl = new TypedHolder(10);
        // 3 is Typeface.BOLD_ITALIC. italic600 misses by 100 in weight, and upright700 misses only
        // by slant. The test expects the slant miss to cost less, so upright700 wins although it
        // is listed second.
        assertSame(upright700, impl.findFont(3, new MatchPattern[] {italic600, upright700}));
        // With weight equal, the slant decides, so the italic entry wins here.
        assertSame(italic700, impl.findFont(3, new MatchPattern[] {upright700, italic700}));
        // Both entries score the same for style 1 (BOLD). The first one must come back as that
        // very instance, so a tie keeps the earlier entry.
        assertSame(upright700, impl.findFont(1, new MatchPattern[] {upright700, new MatchPattern(Uri.EMPTY, 700, false)}));
        // An empty candidate array yields null rather than an index error.
        assertNull(TypedHolder.pickClosestMatch(new Object[0], 0, impl));
        // An empty pattern list gives no typeface (null) rather than throwing.
        assertNull(impl.createFromProvider(context, new MatchPattern[0], 0));
        fontres.FontFileEntry bold = new fontres.FontFileEntry("b.ttf", 700, false, 1);
        fontres.FontFileEntry regular = new fontres.FontFileEntry("r.ttf", 400, false, 2);
        // The same scoring applies to font-file entries reached through a CallbackHolder around
        // the holder: for style 1 the 700 entry beats the 400 one.
        assertSame(bold, TypedHolder.pickClosestMatch(new Object[] {regular, bold}, 1, new menu.CallbackHolder(impl, 5)));
    }

    @Test
    public void dataUrlsAndTheStreamReaderDecodeBytes() throws Exception {
        // A base64 image data URL yields a stream of its payload bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, readAll(TypedHolder.openDataUrl("data:image/png;base64,AQID")));
        // A media type outside image/ is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TypedHolder.openDataUrl("data:text/plain;base64,AQID"));
        // An extra parameter after base64 is refused as well.
        assertThrows(IllegalArgumentException.class, () -> TypedHolder.openDataUrl("data:image/png;base64;x,AQID"));
        // Seven bytes: 0-1 for the short, 2-3 skipped, 4-6 read below, then end of data.
        TypedHolder reader = new TypedHolder(new ByteArrayInputStream(new byte[] {0x12, 0x34, 5, 6, 7, 8, 9}), 0);
        // Big-endian: 0x12 then 0x34 give 0x1234.
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(2, reader.skip(2));
        byte[] buffer = new byte[5];
        // Asking for 5 when only 7, 8 and 9 remain returns the short count 3 instead of throwing.
        // Note the length comes before the buffer.
        assertEquals(3, reader.read(5, buffer));
        // A negative skip moves nothing and returns 0.
        assertEquals(0, reader.skip(-1));
        // At end of data, single-byte reads throw EndOfDataException instead of returning -1.
        assertThrows(EndOfDataException.class, reader::readUnsignedByte);
        // Unlike the short read above, a read that gets no byte at all throws.
        assertThrows(EndOfDataException.class, () -> reader.read(1, buffer));
    }

    /**
     * ByteArrayInputStream.available() is the exact remaining count, and its read(byte[], int,
     * int) declares no IOException, so the helper needs no loop or throws clause.
     */
    private static byte[] readAll(ByteArrayInputStream in) {
        byte[] bytes = new byte[in.available()];
        in.read(bytes, 0, bytes.length);
        return bytes;
    }

    @Test
    public void loaderRolesConvertBuildAndPool() {
        byte[] bytes = {1, 2};
        TypedHolder converter = new TypedHolder(26);
        // The converter wraps the array without copying: the buffer's backing array is the same
        // instance.
        assertSame(bytes, ((ByteBuffer) converter.convert(bytes)).array());
        assertEquals(ByteBuffer.class, converter.getDataClass());
        // Kind 3 reports InputStream as its data class, where kind 26 reports ByteBuffer.
        assertEquals(java.io.InputStream.class, new TypedHolder(3).getDataClass());
        TypedHolder assets = new TypedHolder(context.getAssets(), 0);
        // The session keeps the holder's AssetManager by reference.
        assertSame(context.getAssets(), ((AssetSession) assets.createSession(new loaders.LoadParams())).assetManager);
        StreamAssetPathFetcher fetcher = assets.buildFetcher(context.getAssets(), "fonts/a.ttf");
        assertEquals(java.io.InputStream.class, fetcher.getDataClass());
        // Runs each task inline on the calling thread, so nothing here needs a looper or waits.
        executors.TaskExecutor executor = Runnable::run;
        // Stub listeners and a pool whose acquire gives null and release refuses; only identity
        // matters to the assertions below.
        PartsBundle parts = new PartsBundle(executor, executor, executor, executor, new jobs.JobListener() {},
            new jobs.JobReleaseListener() {}, new util.Pool<Object>() {
                @Override public Object acquire() { return null; }
                @Override public boolean release(Object instance) { return false; }
            });
        // With a PartsBundle target, create() builds a JobFactory from the bundle's parts.
        JobFactory jobs = (JobFactory) new TypedHolder(parts, 0).create();
        assertSame(parts.a, jobs.diskCacheExecutor);
        // Field f becomes the factory's release listener, and field a its disk-cache executor.
        assertSame(parts.f, jobs.releaseListener);
    }

    @Test
    public void accessibilityProviderAnswersThroughTheHolder() {
        // Kind 14 exposes a ProviderCompat through its public target field.
        accessibility.ProviderCompat provider = (accessibility.ProviderCompat) new TypedHolder(14).target;
        assertNull(provider.createAccessibilityNodeInfo(0));
        assertNull(provider.findFocus(0));
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; like the queries above, the action goes
        // unhandled.
        assertFalse(provider.performAction(0, 16, null));
    }

    @Test
    public void coordinatorInsetsReachBehaviorsOnlyWhenTheyChange() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View child = new View(context);
        // CoordinatorLayout passes insets to a child's behavior only when that child fits system
        // windows.
        child.setFitsSystemWindows(true);
        // A one-element array lets the anonymous behavior count calls.
        int[] calls = new int[1];
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        params.setBehavior(new CoordinatorLayout.Behavior<View>() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View view, WindowInsetsCompat insets) {
                calls[0]++;
                // Consuming here is what makes the listener's result report consumed.
                return insets.consumeSystemWindowInsets();
            }
        });
        layout.addView(child, params);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
            .setSystemWindowInsets(androidx.core.graphics.Insets.of(0, 50, 0, 0)).build();
        TypedHolder listener = new TypedHolder(layout, 0);
        InsetsCompat result = listener.onApplyInsets(layout, new InsetsCompat(insets));
        // The behavior's consumption is passed back in the returned wrapper.
        assertTrue(result.impl.isConsumed());
        assertEquals(insets, layout.getLastWindowInsets());
        // With nonzero insets the layout turns drawing on, so it can paint the inset area.
        assertFalse(layout.willNotDraw());
        listener.onApplyInsets(layout, new InsetsCompat(insets));
        // Equal insets the second time do not reach the behavior again, so the count stays at 1.
        assertEquals(1, calls[0]);
    }

    @Test
    public void menuRolesReportPanelsSubmenusAndHovers() {
        List<String> events = new ArrayList<>();
        // Records each callback name and answers true to boolean methods, so panel preparation
        // goes ahead.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
                events.add(method.getName());
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        MenuModel root = new MenuModel(context);
        new TypedHolder(new ToolbarMenuHost(new Toolbar(context), window), 0).onMenuModeChange(root);
        // A menu-mode change prepares the panel and then reports it opened, in that order and
        // nothing more.
        assertEquals(Arrays.asList("onPreparePanel", "onMenuOpened"), events);
        // Records closes with their all flag and accepts every submenu.
        menu.InMobiRunner callback = new menu.InMobiRunner() {
            @Override public void onMenuClosed(MenuModel closed, boolean all) { events.add("closed " + all); }
            @Override public boolean onSubMenuOpened(MenuModel opened) { return true; }
        };
        MenuItem item = root.add("more");
        // A submenu whose parent is root, built around root's new item.
        SubMenuModel sub = new SubMenuModel(context, root, new MenuItemModel(item));
        TypedHolder presenter = new TypedHolder(new MenuPresenterState(root, callback), 0);
        presenter.onMenuClosed(sub, true);
        assertTrue(events.contains("closed true"));
        // The test expects false for the root menu and true for a submenu, the answer the callback
        // gives.
        assertFalse(presenter.onSubMenuOpened(root));
        assertTrue(presenter.onSubMenuOpened(sub));
        MenuPopup popup = new MenuPopup(new Handler(Looper.getMainLooper()));
        popup.entries.add(new MenuEntry(root));
        TypedHolder hover = new TypedHolder(popup, 0);
        // Hover entry queues a message with what 0 and the menu as token on the popup's handler.
        hover.onItemHoverEnter(root, new MenuItemModel(item));
        assertTrue(popup.handler.hasMessages(0, root));
        // Hover exit drops that pending message again.
        hover.onItemHoverExit(root, item);
        assertFalse(popup.handler.hasMessages(0, root));
    }

    @Test
    public void pageLeftMovesThePagerWhenUserInputIsEnabled() {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                // ViewPager2 requires pages that fill it, so each page uses match_parent (-1).
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(view) {};
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            @Override public int getItemCount() { return 3; }
        });
        // Start on the last of three pages, with no animation to wait for.
        pager.setCurrentItem(2, false);
        TypedHolder command = new TypedHolder(new PagerAccessibilityProvider(pager), 0);
        assertTrue(command.perform(pager));
        // The command steps back one page: 2 becomes 1.
        assertEquals(1, pager.getCurrentItem());
        pager.setUserInputEnabled(false);
        assertTrue(command.perform(pager));
        // With user input off, the command still answers true, but the page stays at 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void scaledDrawableDrawsAndSizesItsChildByTheProportion() {
        ColorDrawable child = new ColorDrawable(Color.RED) {
            // ColorDrawable has no intrinsic size of its own (-1), so fixed sizes are supplied to
            // be scaled.
            @Override public int getIntrinsicWidth() { return 10; }
            @Override public int getIntrinsicHeight() { return 100; }
        };
        child.setBounds(0, 0, 10, 10);
        ScaledDrawable scaled = new ScaledDrawable(child, 1.5f);
        // 10 × 1.5 = 15, and 100 × 1.5 = 150 below.
        assertEquals(15, scaled.getIntrinsicWidth());
        assertEquals(150, scaled.getIntrinsicHeight());
        // A child without an intrinsic size stays at -1 rather than being scaled to -2.
        assertEquals(-1, new ScaledDrawable(new ColorDrawable(), 2f).getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        scaled.draw(new Canvas(bitmap));
        // The 10×10 child drawn at 1.5 covers 0 to 15, so pixel 14 is red and pixel 16 is left
        // transparent (0).
        assertEquals(Color.RED, bitmap.getPixel(14, 14));
        assertEquals(0, bitmap.getPixel(16, 16));
        assertFalse(scaled.isRunning());
    }

    @Test
    public void chipGroupKeepsOneCheckedChipThroughTheAppListeners() {
        ChipGroup group = new ChipGroup(context);
        group.setSingleSelection(true);
        group.setSelectionRequired(true);
        // The app's listener sits on the group, and the checks below run through it.
        group.setOnHierarchyChangeListener(new ChipGroupHierarchyListener(group));
        Chip first = new Chip(context);
        Chip second = new Chip(context);
        first.setCheckable(true);
        second.setCheckable(true);
        // The chip is already checked before it joins the group.
        first.setChecked(true);
        group.addView(first);
        group.addView(second);
        // An added chip with no id is given one, which is what lets the group track it.
        assertTrue(first.getId() != View.NO_ID);
        assertEquals(first.getId(), group.getCheckedChipId());
        second.setChecked(true);
        // Single selection: checking the second chip unchecks the first.
        assertFalse(first.isChecked());
        assertEquals(second.getId(), group.getCheckedChipId());
        second.setChecked(false);
        // With selection required, the last checked chip refuses to be unchecked.
        assertTrue(second.isChecked());
    }

    @Test
    public void chipHelpersExposeTheCloseIconOutlineAndFontChanges() {
        Chip chip = new Chip(context);
        chip.setText("Tag");
        chip.setCloseIconVisible(true);
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        ArrayList<Integer> ids = new ArrayList<>();
        helper.getVisibleVirtualViews(ids);
        // Only virtual view 0 (the chip body) exists while no close-icon listener is set.
        assertEquals(Arrays.asList(0), ids);
        boolean[] closed = new boolean[1];
        chip.setOnCloseIconClickListener(v -> closed[0] = true);
        ids.clear();
        helper.getVisibleVirtualViews(ids);
        // A listener makes the close icon visible to accessibility as virtual view 1.
        assertEquals(Arrays.asList(0, 1), ids);
        // ACTION_CLICK (16) on the close icon runs its listener.
        assertTrue(helper.onPerformActionForVirtualView(1, 16, null));
        assertTrue(closed[0]);
        // ACTION_LONG_CLICK (32) is not handled on the close icon.
        assertFalse(helper.onPerformActionForVirtualView(1, 32, null));
        NodeInfoWrapper node = new NodeInfoWrapper(AccessibilityNodeInfoCompat.obtain());
        helper.onPopulateNodeForVirtualView(1, node);
        // The close icon's description is built from the chip text.
        assertEquals("Remove Tag", node.info.getContentDescription().toString());
        helper.onInitializeNodeInfo(node);
        assertEquals("Tag", node.info.getText().toString());
        ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        Outline outline = new Outline();
        drawable.setBounds(0, 0, 100, 40);
        // With drawable bounds of 100×40 the provider gives a non-empty outline.
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertFalse(outline.isEmpty());
        TextDrawableHelper textHelper = new TextDrawableHelper(drawable);
        textHelper.setTextWidthDirty(false);
        new FontLoadCallback(textHelper, 1).onFontRetrieved(android.graphics.Typeface.DEFAULT, true);
        // A call with true leaves the text width clean, and one with false marks it dirty.
        assertFalse(textHelper.isTextWidthDirty());
        new FontLoadCallback(textHelper, 1).onFontRetrieved(android.graphics.Typeface.DEFAULT, false);
        assertTrue(textHelper.isTextWidthDirty());
        FrameLayout parent = new FrameLayout(context);
        parent.addView(chip);
        // Measuring and laying out clears the chip's pending layout request, so the next assertion
        // sees only a request made by the callback.
        parent.measure(0, 0);
        parent.layout(0, 0, 100, 40);
        new FontLoadCallback(chip, 0).onFontRetrieved(android.graphics.Typeface.DEFAULT, true);
        // A font arriving on a laid-out chip asks for a new layout and leaves the text unchanged.
        assertTrue(chip.isLayoutRequested());
        assertEquals("Tag", chip.getText().toString());
    }
}
