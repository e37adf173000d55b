/*
 * Shows a crop-setting radio group and restores its choice from the shared preferences file also
 * used for bookmarks, then saves the choice back whenever the fragment pauses. The choice is
 * stored as the checked button's child index. The option group always starts on its first child
 * and is not saved.
 */
package zentaDex.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tA.stAeel.zentaDex.R;
import app.support.WallpaperUtils;

public class CropSettingsFragment extends Fragment
{
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public RadioGroup cropGroup;
    public RadioGroup optionGroup;
    public RadioButton defaultRadio;
    public ImageButton backButton;

    public static final int DEFAULT_VALUE = 0;

	@Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState){
        return layoutInflater.inflate(R.layout.crop_settings, container, false);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		backButton = (ImageButton)view.findViewById(R.id.back_imagebutton);

		cropGroup = (RadioGroup)view.findViewById(R.id.crop_settings_group);

		optionGroup = (RadioGroup)view.findViewById(R.id.option_settings_group);

		defaultRadio = (RadioButton)view.findViewById(R.id.use_default_crop_radio);

		prefs = requireActivity().getSharedPreferences("bookmark_pref", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// The stored index must name an existing child, because getChildAt returns null past the
		// end and getId() would then throw. With nothing stored, index 0 is checked.
		cropGroup.check(cropGroup.getChildAt(prefs.getInt("shp_radio_button_crop_position", DEFAULT_VALUE)).getId());
        optionGroup.check(optionGroup.getChildAt(DEFAULT_VALUE).getId());
		

		backButton.setOnClickListener((view1) -> {
			
			FragmentManager mFragmentManager = requireActivity().getSupportFragmentManager();
			
			// With an empty back stack the tap does nothing.
			if(mFragmentManager.getBackStackEntryCount() > 0){
				mFragmentManager.popBackStack();
			}
			
		});
		// The listener only shows a toast and leaves the check state alone.
		defaultRadio.setOnClickListener((v) -> {
			WallpaperUtils.showToast(requireContext(), getString(R.string.not_until_it_s_fixed), false).show();
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Runs on every pause. Picking the third child (index 2) also turns the stored switch flag
		// off, and apply() writes both edits in one batch.
		prefsEditor.putInt("shp_radio_button_crop_position", cropGroup.indexOfChild(cropGroup.findViewById(cropGroup.getCheckedRadioButtonId())));
		if(cropGroup.indexOfChild(cropGroup.findViewById(cropGroup.getCheckedRadioButtonId())) == 2)prefsEditor.putBoolean("shp_switch_position", false);
		prefsEditor.apply();
	}

}
