/*
 * Shows a swipeable pager of wallpapers passed in as a JSON argument, starting at a given
 * position, and lets the user bookmark the one shown. Bookmarks are read from shared preferences
 * as a JSON list when the view is created. SwiperClickListener changes them in memory through the
 * public fields, and onStop writes them back as JSON. The fragment also requests review info,
 * which ReviewCompleteListener stores, and records a first-start time in preferences from which it
 * derives timeExpired.
 */
package zentaDex.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import adapters.WallpaperPagerAdapter;
import callbacks.ViewCallback;
import models.WallpaperModel;
import tA.stAeel.zentaDex.Fragments.ActionFragment;
import tA.stAeel.zentaDex.R;

public class SwiperFragment extends Fragment
{  
	public ImageView bookmarkIcon;
	public ImageButton bookmarkButton;
    public boolean adShown;
	public boolean timeExpired = false;
	public boolean fromFavorites;
    public Animation pulseAnimation;
    public ReviewInfo reviewInfo;
    public TextView titleView;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public Gson gson;
	public ReviewManager reviewManager;
    public List wallpapers;
	public List bookmarks;
	public ActionFragment afterAdAction;
	public ViewPager2 pager;
	public WallpaperPagerAdapter adapter;
	/**
	 * Both values start at the argument position. currentPosition is the index the bookmark check
	 * reads, and page changes go to the callback registered on the pager.
	 */
	public int currentPosition, wallpaperPosition;
	/**
	 * Index in bookmarks of the last entry matching the current wallpaper, written by
	 * isBookmarked(). It is only meaningful right after a call that returned true.
	 */
	public int matchPosition;
	
	public static final int DEFAULT_VALUE = 0;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.swipe_image_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		pager = (ViewPager2)view.findViewById(R.id.image_pager);
		bookmarkIcon = (ImageView)view.findViewById(R.id.bookmark_image);
		titleView = (TextView)view.findViewById(R.id.image_name_title);
		gson = new Gson();

		prefs = requireActivity().getSharedPreferences("bookmark_pref", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		bookmarkButton = (ImageButton)view.findViewById(R.id.bookmark_button);
		pulseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse);
		
		wallpapers = new ArrayList();
		wallpaperPosition = getArguments().getInt("b_position_wall_in_array", DEFAULT_VALUE);
        // A missing ad flag counts as shown.
        adShown = getArguments().getBoolean("b_ad_was_shown", true);
		currentPosition = wallpaperPosition;
		titleView.setText(getArguments().getString("b_name_of_title_swiper", getString(R.string.wallpapers_title)));
		fromFavorites = getArguments().getBoolean("b_from_fav", false);
		
		String wallpapersJson = getArguments().getString("b_wallpapers_model");
		Type jsonType = new TypeToken<List<WallpaperModel>>() {}.getType();
		this.wallpapers = gson.fromJson(wallpapersJson, jsonType);
		
		this.adapter = new WallpaperPagerAdapter(requireContext(), this.wallpapers);
		
		pager.setAdapter(adapter);
		// Jumps to the start position without a scroll animation.
		pager.setCurrentItem(wallpaperPosition, false);
		pager.registerOnPageChangeCallback(new androidx.viewpager2.widget.SwiperPageCallback(this, 2));
		
		String json = prefs.getString("sh_bookmark_list", "");
		Type type = new TypeToken<List<WallpaperModel>>() {}.getType();
		bookmarks = gson.fromJson(json, type);
		
		// When no list has been saved yet, parsing gives null, so an empty list is used instead.
		if (bookmarks == null) {
			bookmarks = new ArrayList<>();
		}
		
        adapter.listener = new ViewCallback(19, this, view);
		
		bookmarkIcon.setOnClickListener(new SwiperClickListener(this, 0));
		bookmarkButton.setOnClickListener(new SwiperClickListener(this, 1));

		Context context;
		Context fragmentContext = requireContext();
		// The application context is preferred when present, so the review manager does not hold
		// this fragment's activity.
		if (fragmentContext.getApplicationContext() != null) {
			context = fragmentContext.getApplicationContext();
		}
		else {
			context = fragmentContext;
		}
		reviewManager = ReviewManagerFactory.create(context);
        reviewManager.requestReviewFlow();
		
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this));
        
		// Sets the starting icon. The call also primes matchPosition for the first tap.
		if (isBookmarked()) {
			bookmarkIcon.setImageResource(R.drawable.bookmarked);
		} else {
			bookmarkIcon.setImageResource(R.drawable.no_bookmarked);
		}
		
		// marks the time as expired 48 hours after the first start
		if (prefs.getLong("sh_time_first_start", 0) == 0) {
			// The value is only queued here. The shared editor's apply() in onStop writes it
			// together with the bookmarks.
			prefsEditor.putLong("sh_time_first_start", System.currentTimeMillis());
		} else {
			// For example, a first start stored as 1,000,000 ms makes timeExpired true only once
			// the clock passes 173,800,000.
			if (System.currentTimeMillis() > prefs.getLong("sh_time_first_start", 0) + 172800000) {
				timeExpired = true;
			}
		}
	
		
	}

	/**
	 * Looks for a bookmark whose imageName and imageNumber both equal those of the current wallpaper. On a match it
	 * sets matchPosition to the last matching index; with no match it leaves matchPosition
	 * unchanged.
	 */
	public boolean isBookmarked() {
		boolean ret = false;
		int entryIndex = 0;
		// Both fields are compared by calling equals on the bookmark's values, so every saved
		// entry needs a non-null imageNumber and imageName.
		for (WallpaperModel entry: (List<WallpaperModel>) bookmarks) {
			if (entry.imageNumber.equals(((WallpaperModel)wallpapers.get(currentPosition)).imageNumber) && entry.imageName.equals(((WallpaperModel)wallpapers.get(currentPosition)).imageName)) {
				matchPosition = entryIndex;
				ret = true;
			}

			entryIndex += 1;
		}
		return ret;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		afterAdAction = new ActionFragment(this, 2);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Saved on every stop, so toggles made while the page was visible persist. The whole list
		// is rewritten as one JSON string each time.
		String json = gson.toJson(bookmarks);
		prefsEditor.putString("sh_bookmark_list", json).apply();
	}

}
