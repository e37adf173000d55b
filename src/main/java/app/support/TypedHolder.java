/*
 * Acts as a multipurpose adapter that implements many callback and helper interfaces. Many of its
 * methods work by casting the shared target field to the kind they expect. The constructor chooses
 * that kind, often together with the integer type, so calling a method whose cast does not match
 * the stored target throws ClassCastException. The font methods score candidates by weight and
 * italic, copy the chosen font's data to a temporary file and load a Typeface from it. The other
 * groups read bytes from a wrapped stream, forward menu, hover and inset events, and expose
 * ContentInfo fields.
 */
package app.support;

import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ToolbarMenuHost;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.MenuPresenterState;
import androidx.appcompat.widget.PartsBundle;
import androidx.appcompat.widget.r_2;
import androidx.appcompat.widget.MenuHoverListener;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.PagerAccessibilityProvider;

import fontprovider.MatchPattern;

import viewcompat.ContentInfoSource;
import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;
import viewcompat.ViewRegistry;
import viewcompat.ViewSupport;

import jobs.JobFactory;
import jobs.JobListener;
import jobs.JobReleaseListener;

import menu.CallbackHolder;
import menu.HoverRunnable;
import menu.InMobiRunner;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.MenuPopup;
import menu.SubMenuModel;

import accessibility.NodeInfo;
import accessibility.ProviderCompat;
import accessibility.ProviderCompat26;
import accessibility.ViewCommand;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import loaders.AdAgentFactory;
import loaders.AgentSession;
import loaders.AssetFetcherFactory;
import loaders.AssetSession;
import loaders.ByteConverter;
import loaders.LoadParams;

import imageheader.ByteReader;
import imageheader.EndOfDataException;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import typeface.StyleExtractor;
import typeface.TypefaceCache;

import ioutils.FileUtils;

import suppliers.ObjectFactory;

import util.ObjectUtils;
import util.Pool;

import coordinator.CoordinatorInsets;

import texthelper.TextViewHelper;

import registry.HolderRegistry;

import executors.TaskExecutor;

import screens.HostContext;

public class TypedHolder implements MenuCallback, MenuHoverListener, InMobiRunner, g1_2, r_2, InsetsListener, StyleExtractor, ContentInfoSource, ViewCommand, ObjectFactory, AdAgentFactory, ByteConverter, AssetFetcherFactory, ByteReader {
    public static TypedHolder instance;
    /**
     * Chooses the behavior of getDataClass and toString. The constructors set it together with
     * target.
     */
    public int type;
    /**
     * Holds the object that many interface methods delegate to. Its runtime class must match the
     * methods that will be called on this holder.
     */
    public final Object target;

    /**
     * findFont picks the closest pattern, its uri is opened through the content resolver, and
     * createFromStream builds the typeface from a temporary copy. The result is null for an empty
     * array or when the uri can't be opened.
     */
    public Typeface createFromProvider(Context context, MatchPattern[] patterns, int style) {
        // This check comes first because findFont gives null for an empty array, and font.uri
        // would then throw.
        if (patterns.length < 1) {
            return null;
        }
        MatchPattern font = this.findFont(style, patterns);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(font.uri);
            Typeface typefaceFromStream = this.createFromStream(context, is);
            return typefaceFromStream;
        }
        catch (IOException e) {
            return null;
        }
        finally {
            // Runs on success and on failure, so the stream opened from the uri is closed after
            // copying.
            FileUtils.closeQuietly(is);
        }
    }

    /**
     * Node actions are never handled here, and false reports that nothing was performed. The two
     * lookups below return no node for any id.
     */
    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public NodeInfo createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfo findFocusedNode(int focus) {
        return null;
    }

    @Override
    public void x(int i) {
    }

    /**
     * Work happens only when the insets differ from those last stored on the layout. Identical
     * insets come back unchanged and trigger no relayout.
     */
    @Override
    public final InsetsCompat onApplyInsets(View v, InsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!ObjectUtils.areEqual(coordinatorLayout.getLastWindowInsets(), insets.impl)) {
            CoordinatorInsets.setLastInsets(coordinatorLayout, insets.impl);
            // A positive top inset, such as 24, turns the status-bar background on; a top inset of
            // 0 turns it off.
            boolean drawStatusBarBkg = insets.getTopInset() > 0;
            CoordinatorInsets.setDrawStatusBarBackground(coordinatorLayout, drawStatusBarBkg);
            // The layout skips drawing only when it has neither a status-bar background nor a
            // background drawable of its own to paint.
            coordinatorLayout.setWillNotDraw(!drawStatusBarBkg && coordinatorLayout.getBackground() == null);
            if (!insets.impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                // Only children that fit system windows and have a behavior are offered insets, in
                // index order. Each behavior gets the insets left by the previous one, and
                // dispatch stops once they are consumed, so later children see none.
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    WeakHashMap views = ViewRegistry.views;
                    if (ViewSupport.fitsSystemWindows(child)) {
                        CoordinatorLayout.Behavior b = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();
                        if (b != null) {
                            insets = new InsetsCompat(b.onApplyWindowInsets(coordinatorLayout, child, insets.impl));
                            if (insets.impl.isConsumed()) break;
                        }
                    }
                }
            }
            // Relayout follows any change, whether or not a child consumed the insets.
            coordinatorLayout.requestLayout();
        }
        // This may be the insets returned by the last behavior rather than the argument.
        return insets;
    }

    /**
     * Target must be a PartsBundle whose fields a to g hold, in that order, four executors, a job
     * listener, a release listener and a pool; a mismatch throws ClassCastException. Each call
     * builds a new JobFactory.
     */
    @Override
    public final Object create() {
        PartsBundle holder = (PartsBundle) this.target;
        JobFactory v = new JobFactory((TaskExecutor) holder.a, (TaskExecutor) holder.b, (TaskExecutor) holder.c,
                (TaskExecutor) holder.d, (JobListener) holder.e, (JobReleaseListener) holder.f, (Pool) holder.g);
        return v;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        ToolbarMenuHost actionBar = (ToolbarMenuHost) this.target;
        boolean opened = actionBar.toolbar.isOverflowMenuShowing();
        // When the toolbar's overflow menu is showing, the panel is reported closed. Otherwise it is reported
        // open only if onPreparePanel accepts the menu.
        if (opened) {
            actionBar.windowCallback.onPanelClosed(108, menu);
        } else if (actionBar.windowCallback.onPreparePanel(0, null, menu)) {
            actionBar.windowCallback.onMenuOpened(108, menu);
        }
    }

    /**
     * Decodes a base64 image data URL into an in-memory stream. For
     * "data:image/png;base64,<payload>", the prefix check passes and the first comma is at index
     * 21. The header before it ends with ";base64", and decoding starts at index 22.
     */
    public static ByteArrayInputStream openDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of the comma that ends the header; the first comma found is
        // used.
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // A malformed payload also fails with IllegalArgumentException, which decode throws.
        byte[] imageBytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(imageBytes);
    }

    /**
     * Stores any target as is. The caller must pair it with the type and with the methods it will
     * call, for example an InputStream for the byte readers or an AssetManager for createSession.
     */
    public TypedHolder(Object holder, int type) {
        this.type = type;
        this.target = holder;
    }

    public TypedHolder(HostContext context, GestureDetector.OnGestureListener listener) {
        this(context, listener, null);
    }

    /**
     * Type 12 wraps the context, listener and handler in a CallbackHolder, which becomes the
     * target.
     */
    public TypedHolder(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        this.type = 12;
        this.target = new CallbackHolder(context, listener, handler);
    }

    public TypedHolder(ContentInfo contentInfo) {
        this.type = 11;
        // Throws NullPointerException at once for a null contentInfo, rather than later in the
        // accessors.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    /**
     * Reads the current item from v but moves the provider's pager, one page back with animation.
     */
    @Override
    public final boolean perform(View v) {
        PagerAccessibilityProvider provider = (PagerAccessibilityProvider) this.target;
        int item = ((ViewPager2) v).getCurrentItem() - 1;
        ViewPager2 pager = provider.pager;
        // The pager moves only when user input is enabled, but the command still reports success.
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(item, true);
        }
        return true;
    }

    /**
     * A closing submenu closes its root menu as well. The presenter's callback, if one is set, is
     * then told about the submenu itself.
     */
    @Override
    public final void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        InMobiRunner callback = ((MenuPresenterState) this.target).callback;
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public final Object convert(byte[] bytes) {
        // The buffer wraps the array without copying it, so later changes to bytes show through.
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        return wrap;
    }

    /**
     * Type 0 keeps the Glide singleton for this context as the target.
     */
    public TypedHolder(Context context) {
        this.type = 0;
        this.target = com.bumptech.glide.Glide.get(context);
    }

    /**
     * Picks the family entry closest to fontStyle, loads it from its resource file and caches the
     * result. The result is null when no entry is chosen, for example when the entry array is
     * empty.
     */
    public Typeface createFromFamily(Context context, FontFamilyEntry value, Resources resources, int fontStyle) {
        // A CallbackHolder built from this with 5 serves as the StyleExtractor that scores the
        // entries.
        FontFileEntry font = (FontFileEntry) pickClosestMatch(value.entries, fontStyle, new CallbackHolder(this, 5));
        if (font == null) {
            return null;
        } else {
            Typeface typeface = TypefaceCache.impl.createFromResourceFile(context, resources, font.resourceId, font.fileName, fontStyle);
            if (typeface != null) {
                // Only successful loads are cached, keyed by resources, resource id, file name and
                // style.
                TypefaceCache.cache.put(TypefaceCache.createKey(resources, font.resourceId, font.fileName, 0, fontStyle), typeface);
            }
            // The family is remembered under the typeface's native handle.
            long nativeLong = 0;
            if (typeface != null) {
                // Reading the private native_instance field by reflection can fail. Either
                // exception is logged, the handle stays 0 and the typeface is still returned.
                try {
                    Field field = Typeface.class.getDeclaredField("native_instance");
                    field.setAccessible(true);
                    nativeLong = ((Number) field.get(typeface)).longValue();
                } catch (NoSuchFieldException e) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                } catch (IllegalAccessException e) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                }
            }

            // A zero handle stores nothing. Otherwise the target must be the ConcurrentHashMap
            // made by the type-10 constructor, or the cast throws.
            if (nativeLong != 0L) {
                ((ConcurrentHashMap) this.target).put(nativeLong, value);
            }

            return typeface;
        }
    }

    /**
     * Bit 0 of fontStyle asks for weight 700 instead of 400, and bit 1 asks for italic. An empty array
     * gives null.
     */
    public static Object pickClosestMatch(Object[] entries, int fontStyle, StyleExtractor provider) {
        int targetWeight = (fontStyle & 1) == 0 ? 400 : 700;
        boolean targetItalic = (fontStyle & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;

        for(Object candidate : entries) {
            // Weight distance counts double, so every weight step outranks the italic mismatch of
            // 1. With fontStyle = 3, an upright 700 scores 1 and an italic 600 scores 200.
            int score = Math.abs(provider.getWeight(candidate) - targetWeight) * 2;
            score += provider.isItalic(candidate) == targetItalic ? 0 : 1;
            // The strict comparison keeps the earlier candidate on a tie. For fontStyle 0, upright
            // weights 300 and 500 both score 200, so whichever comes first is kept.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }

        return best;
    }

    @Override
    public final boolean onSubMenuOpened(MenuModel menu) {
        MenuPresenterState presenter = (MenuPresenterState) this.target;
        // The presenter's own menu is refused. For any other menu the getClass() calls throw if
        // the parent item or target is null.
        if (menu == presenter.menu) {
            return false;
        } else {
            ((SubMenuModel) menu).parentItem.getClass();
            ((MenuPresenterState) this.target).getClass();
            // With no callback the submenu open is refused; otherwise the callback decides.
            InMobiRunner callback = ((MenuPresenterState) this.target).callback;
            return callback != null && callback.onSubMenuOpened(menu);
        }
    }

    @Override
    public void f(int i) {
    }

    /**
     * Cancels only the messages posted with this menu as token, such as the pending hover runnable
     * from onItemHoverEnter.
     */
    @Override
    public final void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((MenuPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Entries must be MatchPattern instances, here and in getWeight, or the cast throws.
     */
    @Override
    public final boolean isItalic(Object entry) {
        MatchPattern pattern = (MatchPattern) entry;
        return pattern.italic;
    }

    /**
     * Cancels every pending hover message, then schedules a HoverRunnable 200 ms ahead for the
     * entry after the hovered menu. The runnable is tokened by menu so that onItemHoverExit can
     * cancel it.
     */
    @Override
    public final void onItemHoverEnter(MenuModel menu, MenuItemModel menuItem) {
        MenuPopup popup = (MenuPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        int menuIndex = -1;
        // Menus are compared by identity, and a menu not found in entries schedules nothing.
        for(int i = 0; i < popup.entries.size(); ++i) {
            if (menu == popup.entries.get(i).menu) {
                menuIndex = i;
                break;
            }
        }

        if (menuIndex != -1) {
            ++menuIndex;
            // The last entry has no successor. With 2 entries and the menu at index 1, menuIndex
            // becomes 2 and nextInfo is null.
            MenuEntry nextInfo = menuIndex < popup.entries.size() ? popup.entries.get(menuIndex) : null;
            HoverRunnable runnable = new HoverRunnable(this, nextInfo, menuItem, menu, 0);
            long time = SystemClock.uptimeMillis() + 200L;
            handler.postAtTime(runnable, menu, time);
        }
    }

    @Override
    public final int getWeight(Object entry) {
        return ((MatchPattern) entry).weight;
    }

    /**
     * Reads big-endian: bytes 0x01 then 0x02 give 0x0102, which is 258. End of data on either byte
     * throws EndOfDataException, and a first byte already read is not restored.
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        short high = this.readUnsignedByte();
        short low = this.readUnsignedByte();
        int value = high << 8 | low;
        return value;
    }

    /**
     * Target must be an InputStream. Returns 0 to 255, and end of stream is raised as
     * EndOfDataException instead of -1.
     */
    @Override
    public final short readUnsignedByte() throws IOException {
        InputStream inputStream = (InputStream) this.target;
        int value = inputStream.read();
        if (value == -1) {
            throw new EndOfDataException();
        } else {
            return (short)value;
        }
    }

    @Override
    public final int read(int byteCount, byte[] buffer) throws IOException {
        int totalBytesRead = 0;
        int bytesRead = 0;

        // Reads repeat until byteCount bytes arrive or the stream ends, because one read may return fewer
        // bytes.
        while(totalBytesRead < byteCount) {
            // Each call asks only for the bytes still missing and writes them after those already
            // read.
            bytesRead = ((InputStream)this.target).read(buffer, totalBytesRead, byteCount - totalBytesRead);
            if (bytesRead == -1) {
                break;
            }

            totalBytesRead += bytesRead;
        }

        // End of data is raised only when nothing was read. A short read returns its count, and
        // byteCount = 0 returns 0.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw new EndOfDataException();
        } else {
            return totalBytesRead;
        }
    }

    @Override
    public final long skip(long total) throws IOException {
        if (total < 0L) {
            return 0L;
        } else {
            long toSkip;
            for(toSkip = total; toSkip > 0L; ) {
                InputStream streamToSkip = (InputStream)this.target;
                long skipped = streamToSkip.skip(toSkip);
                // skip may return 0 before the end, so one byte is read to tell a stall from the
                // end of the stream; a byte that is read counts as one skipped.
                if (skipped <= 0L) {
                    if (streamToSkip.read() == -1) {
                        break;
                    }
                    toSkip -= 1L;
                } else {
                    toSkip -= skipped;
                }
            }

            // Returns the bytes actually skipped. With total 10, skip giving 6 then 0, and read
            // hitting the end, this returns 6.
            return total - toSkip;
        }
    }

    @Override
    public final Class getDataClass() {
        // Type 26 pairs with convert, which yields a ByteBuffer; every other type reports
        // InputStream.
        switch (this.type) {
            case 26:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    @Override
    public final ClipData getClip() {
        // The ContentInfo accessors below require a ContentInfo target, such as the one the
        // type-11 constructor stores.
        ClipData clip = ((ContentInfo)this.target).getClip();
        return clip;
    }

    @Override
    public final int getFlags() {
        int flags = ((ContentInfo)this.target).getFlags();
        return flags;
    }

    @Override
    public final ContentInfo getContentInfo() {
        ContentInfo contentInfo = (ContentInfo)this.target;
        return contentInfo;
    }

    @Override
    public final int getSource() {
        int source = ((ContentInfo)this.target).getSource();
        return source;
    }

    /**
     * Types 10, 14 and 17 get a concurrent map, an accessibility provider or a plain map. Every
     * other value, including 26, gets an empty ArrayDeque.
     */
    public TypedHolder(int type) {
        this.type = type;
        // The kind of target depends on the holder type.
        switch (type) {
            case 10:
                this.target = new ConcurrentHashMap<>();
                break;
            case 14:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new ProviderCompat26(this);
                } else {
                    this.target = new ProviderCompat(this);
                }
                break;
            case 17:
                this.target = new HashMap<>();
                break;
            default:
                this.target = new ArrayDeque<>();
                break;
        }

    }
    /**
     * Type 16 wraps a non-null TextView in a TextViewHelper; a null TextView fails at once with a
     * message.
     */
    public TypedHolder(TextView textView) {
        this.type = 16;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            this.target = new TextViewHelper(textView);
        }
    }

    @Override
    public final String toString() {
        // Only type 11 gets a custom form, which wraps the ContentInfo's own string.
        switch (this.type) {
            case 11:
                String text = "ContentInfoCompat{" + this.target + "}";
                return text;
            default:
                return super.toString();
        }
    }

    /**
     * Target must be an AssetManager; the new session receives it along with this holder.
     */
    @Override
    public final AgentSession createSession(LoadParams params) {
        AssetSession agentSessionInfo = new AssetSession((AssetManager)this.target, this);
        return agentSessionInfo;
    }

    /**
     * Each call builds a new Glide fetcher for the given asset path.
     */
    @Override
    public final com.bumptech.glide.load.data.StreamAssetPathFetcher buildFetcher(AssetManager assetmanager, String original) {
        com.bumptech.glide.load.data.StreamAssetPathFetcher fetcher = new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetmanager, original);
        return fetcher;
    }
    
    /**
     * Type 28 keeps a HolderRegistry built around this holder as the target.
     */
    public TypedHolder(com.mbridge.msdk.foundation.entity.ParserArgs h) {
        this.type = 28;
        this.target = new HolderRegistry(this);
    }
    
    /**
     * A TypedHolder of type 9 wrapping this acts as the StyleExtractor, reading weight and italic
     * straight from each MatchPattern. An empty array gives null.
     */
    public MatchPattern findFont(int style, MatchPattern[] patterns) {
        return (MatchPattern)this.pickClosestMatch(patterns, style, new TypedHolder(this, 9));
    }
    
    /**
     * Copies the resource to a temporary file and loads the typeface from there. Returns null when
     * no temp file is available, when the copy fails, or when loading throws a RuntimeException.
     */
    public Typeface createFromResourceFile(final Context context, final Resources resources, final int resId, final String name, final int style) {
        final File tempFile = FileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FileUtils.copyResource(tempFile, resources, resId)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        }
        catch (RuntimeException ex) {
            return null;
        }
        finally {
            // The file is deleted in every outcome, after loading, so no temporary font file is
            // left behind.
            tempFile.delete();
        }
    }
    
    /**
     * Follows the same temporary-file route as createFromResourceFile, with the stream as source.
     * The stream is not closed here; createFromProvider closes the one it opens.
     */
    public Typeface createFromStream(final Context context, final InputStream inputStream) {
        final File tempFile = FileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FileUtils.copyStream(inputStream, tempFile)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        }
        catch (RuntimeException ex) {
            return null;
        }
        finally {
            tempFile.delete();
        }
    }
}
