/*
 * Opens one of two popup dialogs from the settings sheet, chosen by the action code fixed at
 * construction, after dismissing that sheet so only the new dialog is on screen. Code 0 shows the
 * invite dialog and wires its button to MainClickListener code 13. Any other value shows a second
 * dialog whose two buttons go to codes 14 and 15.
 */
package zentaDex.Fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tA.stAeel.zentaDex.R;

public final class DialogClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final View root;
    public final int action;

    @Override
    public final void onClick(View v) {
        // Each branch builds and inflates a new Dialog on every click, so repeated taps create new
        // dialogs rather than reusing one.
        switch (action) {
            case 0 ->{
                fragment.settingsSheet.dismiss();
                Dialog dialog = new Dialog(fragment.requireContext(), R.style.ThemeOverlay_YT_BottomSheetDialog);
                View view = LayoutInflater.from(fragment.requireContext().getApplicationContext()).inflate(R.layout.inc_invite_dialog, (ViewGroup) root.findViewById(R.id.dialog_invite));
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.show();
                // The button is looked up on the dialog only after setContentView has attached the
                // inflated layout.
                Button inviteButton = dialog.findViewById(R.id.inviteBtn);
                inviteButton.setOnClickListener(new MainClickListener(fragment, 13));
            }
            default -> {
                fragment.settingsSheet.dismiss();
                Dialog dialog = new Dialog(fragment.requireContext(), R.style.ThemeOverlay_YT_BottomSheetDialog);
                View view = LayoutInflater.from(fragment.requireContext().getApplicationContext()).inflate(R.layout.inc_transition_dialog, (ViewGroup) root.findViewById(R.id.dialog_invite));
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.show();
                Button writeButton = dialog.findViewById(R.id.writeBtn);
                Button patronButton = dialog.findViewById(R.id.patronsBtn);
                writeButton.setOnClickListener(new MainClickListener(fragment, 14));
                // 15 has no branch of its own in MainClickListener, so this button reaches its
                // default branch, which composes the feedback email.
                patronButton.setOnClickListener(new MainClickListener(fragment, 15));
            }
        }
    }

    public DialogClickListener(MainFragment fragment, View root, int action){
        this.action = action;
        this.fragment = fragment;
        this.root = root;
    }
}
