/*
 * Handles the promo page's coded clicks with one switch keyed by the action code fixed at
 * construction. Codes 0 and 1 dismiss the full-size dialog, 15 pops the back stack, and 9 to 14
 * each open a fixed store page. Code 16, or any code without its own case, opens the fragment's
 * storeUrl. Codes 2 to 8 fill the fragment's bottom sheet for one app (text, icon, preview slots,
 * matching dialog slots and storeUrl) and then show it. All state lives in the fragment's public
 * fields, which onViewCreated must have set before a click arrives.
 */
package zentaDex.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import tA.stAeel.zentaDex.R;

/**
 * One instance is created per view with its own code, so this single class serves dismiss,
 * navigation, store and sheet-filling clicks.
 */
public final class OptionClickListener implements View.OnClickListener
{
	/**
	 * The owner whose views and fields each branch reads and writes. The listener keeps no state
	 * of its own.
	 */
	public final AppPromoFragment fragment;
	/**
	 * Selects the branch in onClick and stays fixed for the life of the listener.
	 */
	public final int action;
	
	public OptionClickListener(AppPromoFragment fragment, int action) {
		this.action = action;
        this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
        // Case order does not matter because every branch ends in break. A code with no case, such
        // as 17, falls to the default body shared with 16.
        switch (this.action) {
	        case 1:
                this.fragment.fullDialog.dismiss();
			break;

	        case 15:
				// Pops only when an entry exists, so on an empty back stack the click has no
				// effect.
				FragmentManager mFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
				if (mFragmentManager.getBackStackEntryCount() > 0) {
					mFragmentManager.popBackStack();
				}
			break;

	        case 9:
				// ACTION_VIEW hands the address to whatever app handles it. If none does, the
				// platform throws ActivityNotFoundException, which nothing catches here.
				this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wolfwalls")));
			break;

	        case 16:
	        default:
				// storeUrl is set by whichever of codes 2 to 8 last ran. The button using code 16
				// lives in the sheet those codes show, so by the time that sheet is visible the
				// field has been set.
				this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.storeUrl)));
			break;

	        case 10:
	        	this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallpapers")));
			break;

	        case 12:
				this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.neonwalls")));
			break;

	        case 13:
	        	this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.weather")));
			break;

	        case 14:
	        	this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.trueorfalse")));
			break;

	        case 0:
				// Works like case 1 and closes the full-size dialog. Dismissing a dialog that is
				// already hidden has no effect.
				this.fragment.fullDialog.dismiss();
			break;

	        case 11:
	        	this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.clownwalls")));
			break;

	        case 2:
            	// Text, icon and images are all set before show() at the end of the case, so the
            	// sheet does not appear with the previous app's content.
            	this.fragment.titleView.setText(this.fragment.getString(R.string.wolf_walls_title));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.wolf_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_am_description));

				this.fragment.iconView.setImageResource(R.drawable.wolf_icon);

				// Slots 0 to 6 get images 1 to 7. Slot 7 keeps whatever image it had before.
				this.fragment.bottomIcons[0].setImageResource(R.drawable.wolf_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.wolf_2);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.wolf_3);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.wolf_4);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.wolf_5);
				this.fragment.bottomIcons[5].setImageResource(R.drawable.wolf_6);
				this.fragment.bottomIcons[6].setImageResource(R.drawable.wolf_7);
				// Seven images: slots 5 and 6 are shown again after a five-image sheet hid them, and
				// slot 7 is hidden in both views.
				this.fragment.bottomIcons[5].setVisibility(View.VISIBLE);
				this.fragment.bottomIcons[6].setVisibility(View.VISIBLE);
				this.fragment.bottomIcons[7].setVisibility(View.GONE);

				// The dialog slots repeat the preview order exactly, so preview i and dialog image
				// i stay the same picture for the scroll-on-tap lookup.
				this.fragment.dialogIcons[0].setImageResource(R.drawable.wolf_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.wolf_2);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.wolf_3);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.wolf_4);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.wolf_5);
				this.fragment.dialogIcons[5].setImageResource(R.drawable.wolf_6);
				this.fragment.dialogIcons[6].setImageResource(R.drawable.wolf_7);
				this.fragment.dialogIcons[5].setVisibility(View.VISIBLE);
				this.fragment.dialogIcons[6].setVisibility(View.VISIBLE);
				this.fragment.dialogIcons[7].setVisibility(View.GONE);

				// Recorded so the sheet's store button (code 16) opens this app's listing.
				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.wolfwalls";
				this.fragment.bottomSheet.show();
			break;

	        case 3:
				// Case 4 repeats this body line for line, so either code gives the same sheet.
				this.fragment.titleView.setText(this.fragment.getString(R.string.most_wanted));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.most_wanted_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_most_wanted_am_description));

				this.fragment.iconView.setImageResource(R.drawable.most_wanted_icon);

				this.fragment.bottomIcons[0].setImageResource(R.drawable.most_wanted_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.most_wanted_2);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.most_wanted_3);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.most_wanted_4);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.most_wanted_5);
				// Five images, so slots 5 to 7 are hidden in both views, as in the neon sheet.
				this.fragment.bottomIcons[5].setVisibility(View.GONE);
				this.fragment.bottomIcons[6].setVisibility(View.GONE);
				this.fragment.bottomIcons[7].setVisibility(View.GONE);

				this.fragment.dialogIcons[0].setImageResource(R.drawable.most_wanted_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.most_wanted_2);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.most_wanted_3);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.most_wanted_4);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.most_wanted_5);
				this.fragment.dialogIcons[5].setVisibility(View.GONE);
				this.fragment.dialogIcons[6].setVisibility(View.GONE);
				this.fragment.dialogIcons[7].setVisibility(View.GONE);

				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.wallpapers";
				this.fragment.bottomSheet.show();
			break;

	        case 4:
				// Identical to case 3 in text, icon, images and storeUrl.
				this.fragment.titleView.setText(this.fragment.getString(R.string.most_wanted));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.most_wanted_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_most_wanted_am_description));

				this.fragment.iconView.setImageResource(R.drawable.most_wanted_icon);

				this.fragment.bottomIcons[0].setImageResource(R.drawable.most_wanted_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.most_wanted_2);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.most_wanted_3);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.most_wanted_4);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.most_wanted_5);
				// Five images, so slots 5 to 7 are hidden in both views, as in the neon sheet.
				this.fragment.bottomIcons[5].setVisibility(View.GONE);
				this.fragment.bottomIcons[6].setVisibility(View.GONE);
				this.fragment.bottomIcons[7].setVisibility(View.GONE);

				this.fragment.dialogIcons[0].setImageResource(R.drawable.most_wanted_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.most_wanted_2);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.most_wanted_3);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.most_wanted_4);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.most_wanted_5);
				this.fragment.dialogIcons[5].setVisibility(View.GONE);
				this.fragment.dialogIcons[6].setVisibility(View.GONE);
				this.fragment.dialogIcons[7].setVisibility(View.GONE);

				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.wallpapers";
				this.fragment.bottomSheet.show();
			break;

	        case 5:
            	this.fragment.titleView.setText(this.fragment.getString(R.string.most_wish));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.most_wish_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_most_wish_am_description));

				this.fragment.iconView.setImageResource(R.drawable.a_most_wish_icon);

				this.fragment.bottomIcons[0].setImageResource(R.drawable.a_most_wish_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.a_most_wish_2);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.a_most_wish_3);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.a_most_wish_4);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.a_most_wish_5);
				// Five images, so slots 5 to 7 are hidden in both views, as in the neon sheet.
				this.fragment.bottomIcons[5].setVisibility(View.GONE);
				this.fragment.bottomIcons[6].setVisibility(View.GONE);
				this.fragment.bottomIcons[7].setVisibility(View.GONE);

				this.fragment.dialogIcons[0].setImageResource(R.drawable.a_most_wish_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.a_most_wish_2);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.a_most_wish_3);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.a_most_wish_4);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.a_most_wish_5);
				this.fragment.dialogIcons[5].setVisibility(View.GONE);
				this.fragment.dialogIcons[6].setVisibility(View.GONE);
				this.fragment.dialogIcons[7].setVisibility(View.GONE);

				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.clownwalls";
				this.fragment.bottomSheet.show();
			break;

	        case 6:
    			this.fragment.titleView.setText(this.fragment.getString(R.string.neon));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.neon_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_neon_am_description));

				this.fragment.iconView.setImageResource(R.drawable.neon_icon);

				// The slot order is neon_1, neon_3, neon_4, neon_2, neon_5 rather than numeric.
				// The dialog uses the same order, so tapping the fourth preview scrolls to neon_2.
				this.fragment.bottomIcons[0].setImageResource(R.drawable.neon_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.neon_3);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.neon_4);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.neon_2);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.neon_5);
				// The old images in slots 5 to 7 stay set but are not drawn while the slots are
				// GONE.
				this.fragment.bottomIcons[5].setVisibility(View.GONE);
				this.fragment.bottomIcons[6].setVisibility(View.GONE);
				this.fragment.bottomIcons[7].setVisibility(View.GONE);

				this.fragment.dialogIcons[0].setImageResource(R.drawable.neon_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.neon_3);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.neon_4);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.neon_2);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.neon_5);
				this.fragment.dialogIcons[5].setVisibility(View.GONE);
				this.fragment.dialogIcons[6].setVisibility(View.GONE);
				this.fragment.dialogIcons[7].setVisibility(View.GONE);

				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.neonwalls";
				this.fragment.bottomSheet.show();
			break;

	        case 7:
            	this.fragment.titleView.setText(this.fragment.getString(R.string.weather));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.weather_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_weather_am_description));

				this.fragment.iconView.setImageResource(R.drawable.weather_icon);

				// Same five-slot pattern as cases 3 to 6: images go in slots 0 to 4, and slots 5
				// to 7 are hidden in both arrays.
				this.fragment.bottomIcons[0].setImageResource(R.drawable.weather_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.weather_2);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.weather_3);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.weather_4);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.weather_5);
				this.fragment.bottomIcons[5].setVisibility(View.GONE);
				this.fragment.bottomIcons[6].setVisibility(View.GONE);
				this.fragment.bottomIcons[7].setVisibility(View.GONE);

				this.fragment.dialogIcons[0].setImageResource(R.drawable.weather_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.weather_2);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.weather_3);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.weather_4);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.weather_5);
				this.fragment.dialogIcons[5].setVisibility(View.GONE);
				this.fragment.dialogIcons[6].setVisibility(View.GONE);
				this.fragment.dialogIcons[7].setVisibility(View.GONE);

				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.weather";
				this.fragment.bottomSheet.show();
			break;

	        case 8:
            	this.fragment.titleView.setText(this.fragment.getString(R.string.true_or_false));
				this.fragment.descriptionView.setText(this.fragment.getString(R.string.true_or_false_am_description));
				this.fragment.footerView.setText(this.fragment.getString(R.string.footer_true_or_false_am_description));

				this.fragment.iconView.setImageResource(R.drawable.true_or_false_icon);

				// This is the only case that writes an image into slot 7.
				this.fragment.bottomIcons[0].setImageResource(R.drawable.true_or_false_1);
				this.fragment.bottomIcons[1].setImageResource(R.drawable.true_or_false_2);
				this.fragment.bottomIcons[2].setImageResource(R.drawable.true_or_false_3);
				this.fragment.bottomIcons[3].setImageResource(R.drawable.true_or_false_4);
				this.fragment.bottomIcons[4].setImageResource(R.drawable.true_or_false_5);
				this.fragment.bottomIcons[5].setImageResource(R.drawable.true_or_false_6);
				this.fragment.bottomIcons[6].setImageResource(R.drawable.true_or_false_7);
				this.fragment.bottomIcons[7].setImageResource(R.drawable.true_or_false_8);
				// This is the only app that fills all eight slots. It makes slots 5 to 7 visible
				// again after a sheet with fewer images has hidden them.
				this.fragment.bottomIcons[5].setVisibility(View.VISIBLE);
				this.fragment.bottomIcons[6].setVisibility(View.VISIBLE);
				this.fragment.bottomIcons[7].setVisibility(View.VISIBLE);

				// Every sheet-filling case sets the visibility of slots 5 to 7 in both arrays, so
				// a visible slot always shows the current app's image. For example, after this
				// case and then case 6, slots 5 to 7 are hidden again.
				this.fragment.dialogIcons[0].setImageResource(R.drawable.true_or_false_1);
				this.fragment.dialogIcons[1].setImageResource(R.drawable.true_or_false_2);
				this.fragment.dialogIcons[2].setImageResource(R.drawable.true_or_false_3);
				this.fragment.dialogIcons[3].setImageResource(R.drawable.true_or_false_4);
				this.fragment.dialogIcons[4].setImageResource(R.drawable.true_or_false_5);
				this.fragment.dialogIcons[5].setImageResource(R.drawable.true_or_false_6);
				this.fragment.dialogIcons[6].setImageResource(R.drawable.true_or_false_7);
				this.fragment.dialogIcons[7].setImageResource(R.drawable.true_or_false_8);
				this.fragment.dialogIcons[5].setVisibility(View.VISIBLE);
				this.fragment.dialogIcons[6].setVisibility(View.VISIBLE);
				this.fragment.dialogIcons[7].setVisibility(View.VISIBLE);

				this.fragment.storeUrl = "https://play.google.com/store/apps/details?id=com.example.trueorfalse";
				this.fragment.bottomSheet.show();
			break;

	        
		}
    }
}
