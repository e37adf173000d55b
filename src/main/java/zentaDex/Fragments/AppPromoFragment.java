/*
 * Shows a page of app tiles and builds two reusable popups for it. The first is a bottom sheet
 * with one app's title, description, footer, icon and eight preview slots. The second is a
 * full-size dialog holding eight matching images in a horizontal scroller. onViewCreated finds the
 * views, keeps the sheet and dialog parts in public fields, and attaches an OptionClickListener
 * with an action code to each tile, icon and button. That listener reads and writes those fields
 * to fill the sheet for the chosen app, open store pages and dismiss the dialog, so the view
 * fields must be assigned here before any click can arrive.
 */
package zentaDex.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import tA.stAeel.zentaDex.R;

public class AppPromoFragment extends Fragment
{
    public TextView titleView;
    public TextView descriptionView;
    public TextView footerView;
    public ImageView iconView;
    public HorizontalScrollView scrollView;
    /**
     * Eight preview slots in the sheet. Slot i shows the same image as dialogIcons[i], which lets
     * a tap on a preview scroll the dialog to its twin.
     */
    public ImageView[] bottomIcons;
    public ImageView[] dialogIcons;
    public Dialog fullDialog;
    public BottomSheetDialog bottomSheet;
    /**
     * Store page address for the app whose sheet is showing. It stays null until a tile's action
     * sets it, and it is read when the sheet's store button is pressed.
     */
    public String storeUrl;

    public static final int DEFAULT_VALUE = 0;
	
	@Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.apps_detail_page, container, false);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		RelativeLayout wolfWallsLayout = (RelativeLayout)view.findViewById(R.id.wolf_walls_layout);
		RelativeLayout mostWantedLayout = (RelativeLayout)view.findViewById(R.id.most_wanted_layout);
		RelativeLayout mostWishLayout = (RelativeLayout)view.findViewById(R.id.a_most_wish_layout);
		RelativeLayout neonLayout = (RelativeLayout)view.findViewById(R.id.neon_layout);
		RelativeLayout weatherLayout = (RelativeLayout)view.findViewById(R.id.weather_layout);
		RelativeLayout trueOrFalseLayout = (RelativeLayout)view.findViewById(R.id.true_or_false_layout);

		ImageView wolfWallsIcon = (ImageView)view.findViewById(R.id.wolfWalls_icon);
		ImageView mostWantedIcon = (ImageView)view.findViewById(R.id.mostwanted_icon);
		ImageView mostWishIcon = (ImageView)view.findViewById(R.id.mostwish_icon);
		ImageView neonIcon = (ImageView)view.findViewById(R.id.neon_icon);
		ImageView weatherIcon = (ImageView)view.findViewById(R.id.weather_icon);
		ImageView trueOrFalseIcon = (ImageView)view.findViewById(R.id.true_false_icon);

		ImageButton closeButton = (ImageButton)view.findViewById(R.id.close_button);

		bottomSheet = new BottomSheetDialog(requireContext(), R.style.MyDialog);
		View sheetLayout = LayoutInflater.from(requireContext().getApplicationContext()).inflate(R.layout.apps_bottom_sheet_page, view.findViewById(R.id.bottom_sheet_container));
		// The content view is set before the lookups below, because the dialog's findViewById
		// searches only its content and would return null otherwise.
		bottomSheet.setContentView(sheetLayout);

		Button openSite = (Button)bottomSheet.findViewById(R.id.openstore_button);
		Button cancelButton = (Button)bottomSheet.findViewById(R.id.cancel_button);
		iconView = (ImageView)bottomSheet.findViewById(R.id.app_icon_image_view);
		titleView = (TextView)bottomSheet.findViewById(R.id.app_title);
		descriptionView = (TextView)bottomSheet.findViewById(R.id.app_description);
		footerView = (TextView)bottomSheet.findViewById(R.id.footer);

		// Built once and reused for every app. setCancelable(true) lets the back key close it,
		// besides the two dismiss actions wired below.
		fullDialog = new Dialog(requireContext(), R.style.MyDialog);
		View dialogLayout = LayoutInflater.from(requireContext().getApplicationContext()).inflate(R.layout.detail_page, view.findViewById(R.id.dialog_container));
		fullDialog.setContentView(dialogLayout);
		fullDialog.setCancelable(true);
		scrollView = (HorizontalScrollView)fullDialog.findViewById(R.id.dialog_images_horizontal);

		bottomIcons = new ImageView[]{
				(ImageView)bottomSheet.findViewById(R.id.icon_one),
				(ImageView)bottomSheet.findViewById(R.id.icon_two),
				(ImageView)bottomSheet.findViewById(R.id.icon_three),
				(ImageView)bottomSheet.findViewById(R.id.icon_four),
				(ImageView)bottomSheet.findViewById(R.id.icon_five),
				(ImageView)bottomSheet.findViewById(R.id.icon_six),
				(ImageView)bottomSheet.findViewById(R.id.icon_seven),
				(ImageView)bottomSheet.findViewById(R.id.icon_eight)
		};

		dialogIcons = new ImageView[]{
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_one),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_two),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_three),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_four),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_five),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_six),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_seven),
				(ImageView)fullDialog.findViewById(R.id.dialog_icon_eight)
		};

		LinearLayout layoutOnDialog = (LinearLayout)fullDialog.findViewById(R.id.linear_layout_dialog);

		// Actions 0 and 1 both dismiss the full-size dialog, so a tap on its inner layout or on
		// the scroller closes it.
		layoutOnDialog.setOnClickListener(new OptionClickListener(this, 0));
		// Codes 9 to 14 open a fixed store page for each promoted app without showing the sheet.
		// Code 15 leaves this page by popping the back stack, and 16 opens whatever storeUrl the
		// last tile set.
		wolfWallsIcon.setOnClickListener(new OptionClickListener(this, 9));
		mostWantedIcon.setOnClickListener(new OptionClickListener(this, 10));
		mostWishIcon.setOnClickListener(new OptionClickListener(this, 11));
		neonIcon.setOnClickListener(new OptionClickListener(this, 12));
		weatherIcon.setOnClickListener(new OptionClickListener(this, 13));
		trueOrFalseIcon.setOnClickListener(new OptionClickListener(this, 14));
		closeButton.setOnClickListener(new OptionClickListener(this, 15));
		openSite.setOnClickListener(new OptionClickListener(this, 16));
		cancelButton.setOnClickListener(new OptionClickListener(this, 17));
		
		// tapping a preview opens the full-size dialog at that image
		for(int indx = 0; indx < bottomIcons.length; ++indx){
			// The loop index is copied into an effectively final local so each lambda keeps its
			// own slot. For example, the fourth preview captures 3 and scrolls to dialogIcons[3].
			int slotIndex = indx;
			bottomIcons[indx].setOnClickListener((v) -> {
				fullDialog.show();
				// The scroll is posted so it runs after the dialog has been laid out, because
				// before layout getLeft() still reads 0 and the scroller would stay at the start.
				scrollView.post(() -> scrollView.scrollTo(dialogIcons[slotIndex].getLeft(), 0));
			});
		}
		
		scrollView.setOnClickListener(new OptionClickListener(this, 1));
		
		// Tapping a tile loads an app's text, icon and images into the sheet and shows it. The
		// code passed here picks which app OptionClickListener loads.
		wolfWallsLayout.setOnClickListener(new OptionClickListener(this, 2));
		mostWishLayout.setOnClickListener(new OptionClickListener(this, 3));
		mostWantedLayout.setOnClickListener(new OptionClickListener(this, 4));
		mostWishLayout.setOnClickListener(new OptionClickListener(this, 5));
		neonLayout.setOnClickListener(new OptionClickListener(this, 6));
		weatherLayout.setOnClickListener(new OptionClickListener(this, 7));
		trueOrFalseLayout.setOnClickListener(new OptionClickListener(this, 8));
	}

}
