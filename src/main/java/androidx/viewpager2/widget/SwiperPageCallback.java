package androidx.viewpager2.widget;

import tA.stAeel.zentaDex.R;
import zentaDex.Fragments.SwiperFragment;

/**
 * Kind 2: the swiper's page callback. The page on screen becomes the current position, and the
 * bookmark icon follows it.
 */
public final class SwiperPageCallback extends ViewPager2.OnPageChangeCallback {
    public final SwiperFragment owner;
    public final int kind;

    public SwiperPageCallback(SwiperFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every selection; the icon is chosen after the position is stored, from
        // isBookmarked at that moment.
        owner.currentPosition = position;
        owner.bookmarkIcon.setImageResource(owner.isBookmarked() ? R.drawable.bookmarked : R.drawable.no_bookmarked);
    }
}
