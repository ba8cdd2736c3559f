/*
 * Shows a team picker whose thirteen team buttons each do the same four things: save a
 * favorite-team id in the ApplicationConfiguration singleton, swap the passed-in button's
 * background to that team's icon, re-run the click handler of the item selected in
 * HomeActivity.subMenu, and dismiss. Whether the user may back out depends on the stored favorite.
 * With TEAM_NONE stored, the cancel button is hidden and back press is ignored, so only a team
 * choice closes the dialog. Every dismissal, by any route, posts SHOW_AD_VIEW to HomeActivity's
 * handler through the listener set at the end of the constructor.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Teams;

public class ChooseTeamDialog extends Dialog {

	/**
	 * btnChooseTeam is the caller's button; the listeners capture it and the context, so it can be
	 * repainted with the chosen team's icon long after the constructor has returned.
	 */
	public ChooseTeamDialog(final Context context, int theme, final Button btnChooseTeam) {
		super(context, theme);

		getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_background));
		// Must come before every findViewById below, since those look up buttons inside this
		// inflated layout.
		setContentView(R.layout.team_selection_dialog);
		
		// Cancelable by default; the favorite-team check below may turn it off, so this call must
		// stay before that check or it would undo the forced choice.
		setCancelable(true);

		Button btnCancel = (Button) findViewById(R.id.dismissDialogButton);

		// without a favorite team the user has to pick one
		if (ApplicationConfiguration.getInstance().getFavoriteTeam() == Teams.TEAM_NONE.getId()) {
			// INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of
			// the dialog does not shift; its click listener is still attached, but an invisible
			// view receives no taps.
			btnCancel.setVisibility(View.INVISIBLE);
			setCancelable(false);
		}

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing here stores no team, so a user who already had a favorite keeps it; the
				// dismiss listener still fires.
				ChooseTeamDialog.this.dismiss();
			}
		});

		Button acc = (Button) findViewById(R.id.team_select_dialog_acc);
		acc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Order matters in every team listener: the id is stored first, so anything the
				// sub-menu handler two lines down reads from ApplicationConfiguration already sees
				// the new team. dismiss comes last and triggers the SHOW_AD_VIEW listener. This
				// button stores the TEAM_DEFAULT_ACC id.
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_DEFAULT_ACC.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.acc_team_selection_icon));
				// Re-invokes the listener of whichever item is currently selected in
				// HomeActivity's static subMenu, without a new tap. subMenu and its selected item
				// must be non-null, or this throws before dismiss runs.
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}
			
		});

		// Each button from here on repeats the same steps with its own Teams constant and matching
		// *_team_selection_icon drawable. A new team needs a button id in team_selection_dialog, a
		// Teams entry and a drawable, wired the same way.
		Button bc = (Button) findViewById(R.id.team_select_dialog_bc);
		bc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_BC.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bc_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button clem = (Button) findViewById(R.id.team_select_dialog_clem);
		clem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_CLEM.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.clem_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button duke = (Button) findViewById(R.id.team_select_dialog_duke);
		duke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_DUKE.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.duke_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button gt = (Button) findViewById(R.id.team_select_dialog_gt);
		gt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_GT.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gt_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button um = (Button) findViewById(R.id.team_select_dialog_um);
		um.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_UM.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.um_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button miami = (Button) findViewById(R.id.team_select_dialog_miami);
		miami.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_MIAMI.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.miami_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button ncsu = (Button) findViewById(R.id.team_select_dialog_ncsu);
		ncsu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_NCSU.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ncsu_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		Button fsu = (Button) findViewById(R.id.team_select_dialog_fsu);
		fsu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_FSU.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fsu_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});
		
		Button unc = (Button) findViewById(R.id.team_select_dialog_unc);
		unc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_UNC.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unc_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});
		
		Button uva = (Button) findViewById(R.id.team_select_dialog_uva);
		uva.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_UVA.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uva_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});
		
		Button vt = (Button) findViewById(R.id.team_select_dialog_vt);
		vt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_VT.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vt_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});
		Button wf = (Button) findViewById(R.id.team_select_dialog_wf);
		wf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ApplicationConfiguration.getInstance().setFavoriteTeam(Teams.TEAM_WF.getId());
				btnChooseTeam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wf_team_selection_icon));
				HomeActivity.subMenu.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
				ChooseTeamDialog.this.dismiss();
			}

		});

		// Runs on every dismissal: the cancel button, back press when cancelable, and each team
		// choice. So HomeActivity's handler gets SHOW_AD_VIEW each time the dialog closes.
		OnDismissListener dismissListener = new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// sendEmptyMessage queues the SHOW_AD_VIEW code, so HomeActivity handles it later
				// on its handler's looper, not inside onDismiss.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_AD_VIEW);
			}
		};

		// A Dialog keeps only one OnDismissListener, so another setOnDismissListener call on this
		// dialog would replace this one and stop the SHOW_AD_VIEW message.
		setOnDismissListener(dismissListener);
	}

}
