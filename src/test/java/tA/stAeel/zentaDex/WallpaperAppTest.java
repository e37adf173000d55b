package tA.stAeel.zentaDex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import models.WallpaperModel;
import zentaDex.Fragments.MainFragment;

/**
 * The wallpaper app's jobs, each from MainActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
    MainActivity activity;

    MainFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).clearAllNetworks();
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheGridNewestFirst() {
        MainFragment main = start();
        RecyclerView grid = activity.findViewById(R.id.wall_list);
        assertEquals(154, grid.getAdapter().getItemCount());
        assertEquals("image_154", ((WallpaperModel) main.wallpaperList.get(0)).imageName);
        assertEquals("image_1", ((WallpaperModel) main.wallpaperList.get(153)).imageName);
        assertEquals(activity.getString(R.string.status_text_just_wait), text(R.id.wall_status));
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
    }

    @Test
    public void offlineStartShowsThePanelAndReloadFillsTheGrid() {
        setOnline(false);
        MainFragment main = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
        assertEquals(activity.getString(R.string.status_text_offline), text(R.id.wall_status));
        assertEquals(0, main.wallpaperList.size());

        setOnline(true);
        activity.findViewById(R.id.reloadBtn).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout_data).getVisibility());
        assertEquals(154, ((RecyclerView) activity.findViewById(R.id.wall_list)).getAdapter().getItemCount());
        // A second reload does not add the wallpapers twice.
        activity.findViewById(R.id.reloadBtn).performClick();
        assertEquals(154, main.wallpaperList.size());
    }
}
