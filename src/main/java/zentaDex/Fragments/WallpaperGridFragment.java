/*
 * Shows a three-column grid of wallpapers, decoded with Gson from the JSON string in the fragment
 * arguments, with this fragment as the click listener. A tap adds SwiperFragment to the activity's
 * content frame on the back stack. It passes along the same JSON, the tapped position, the grid's
 * title and fixed flags.
 */
package zentaDex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import adapters.WallpaperAdapter;
import listeners.OnWallpaperClickListener;
import models.WallpaperModel;
import tA.stAeel.zentaDex.R;

/**
 * A grid of the wallpapers passed as JSON under "b_wallpapers_model"; a tap opens the swiper there.
 */
public class WallpaperGridFragment extends Fragment implements OnWallpaperClickListener {
    public List<WallpaperModel> wallpapers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallpaper_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt from the arguments each time the view is created; if the key is
        // missing, Gson receives a null string and returns null.
        wallpapers = new Gson().fromJson(requireArguments().getString("b_wallpapers_model"), new TypeToken<List<WallpaperModel>>() {}.getType());
        // The inflated layout's root must itself be the RecyclerView, or this cast fails.
        RecyclerView grid = (RecyclerView) view;
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        grid.setAdapter(new WallpaperAdapter(requireActivity(), wallpapers, this));
    }

    @Override
    public void onWallpaperClick(int position) {
        Bundle arguments = new Bundle();
        // The received JSON string is copied as it is rather than re-serialising the list, so the
        // swiper gets exactly what the grid got.
        arguments.putString("b_wallpapers_model", requireArguments().getString("b_wallpapers_model"));
        arguments.putInt("b_position_wall_in_array", position);
        arguments.putString("b_name_of_title_swiper", getString(R.string.wallpapers_title));
        arguments.putBoolean("b_from_fav", false);
        arguments.putBoolean("b_ad_was_shown", false);
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, SwiperFragment.class, arguments)
                .setReorderingAllowed(true).addToBackStack(null).commit();
    }
}
