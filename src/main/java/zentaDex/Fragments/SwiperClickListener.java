/*
 * Handles the swiper's two buttons by action code. Code 0 toggles the current wallpaper's bookmark
 * in the owner's list, and any other code pops the back stack when it has entries.
 */
package zentaDex.Fragments;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import tA.stAeel.zentaDex.R;
import app.support.WallpaperUtils;

public final class SwiperClickListener implements View.OnClickListener
{
	public final SwiperFragment owner;
	public final int action;
	
	public SwiperClickListener(SwiperFragment fragment, int action) {
		this.action = action;
		this.owner = fragment;
	}
	
    @Override
    public final void onClick(View v) {
    	
        switch(this.action) {
			default:
				FragmentManager mFragmentManager = owner.requireActivity().getSupportFragmentManager();
				
				if(mFragmentManager.getBackStackEntryCount() > 0){
					mFragmentManager.popBackStack();
				}
				break;
			
			case 0:
				// When offline, the toggle is blocked unless the page was opened from favorites,
				// and the toast is all that happens.
				if(!WallpaperUtils.isNetworkAvailable(owner.requireContext()) && !owner.fromFavorites){
	                WallpaperUtils.showToast(owner.requireContext(), owner.getString(R.string.wallpaper_does_not_work), false).show();
				}
				else{
					if (owner.isBookmarked()) {
						// isBookmarked() has just set matchPosition, and the int argument selects
						// List.remove(int index), so that position is removed.
						owner.bookmarks.remove(owner.matchPosition);
						owner.bookmarkIcon.setImageResource(R.drawable.no_bookmarked);
					}
					else {
						// Caps the list at 12 entries. With 11 entries one more is added; with 12
						// only the toast shows, but the pulse still plays.
						if (owner.bookmarks.size() < 12) {
							owner.bookmarks.add(owner.wallpapers.get(owner.currentPosition));
							owner.bookmarkIcon.setImageResource(R.drawable.bookmarked);
						} else {
							WallpaperUtils.showToast(owner.requireContext(), owner.getString(R.string.list_is_full), false).show();
						}
					}
					
					owner.bookmarkIcon.startAnimation(owner.pulseAnimation);
				}
				
				
				break;
        }
        
    }
	
}
