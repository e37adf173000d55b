/*
 * Stores the ReviewInfo from a completed review-flow request in the owning SwiperFragment. On
 * failure the field keeps its previous value, which stays null unless something set it earlier.
 */
package zentaDex.Fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewCompleteListener implements OnCompleteListener
{
	public final SwiperFragment fragment;
	public ReviewCompleteListener(SwiperFragment reference) {
		this.fragment = reference;
	}

	@Override
	public final void onComplete(Task responseTask)
	{
		if (responseTask.isSuccessful()) {
			this.fragment.reviewInfo = (ReviewInfo)responseTask.getResult();
		}
	}
	
}
