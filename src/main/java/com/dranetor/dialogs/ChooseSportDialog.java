/*
 * Lets the user pick a favorite sport from a full-screen dialog and pushes that choice out to the
 * home screen. show() keeps the calling context and the header button, then setData wires the
 * sport buttons. Football and both basketball buttons save the sport through
 * ApplicationConfiguration and run the shared follow-up in setButtonChooseSportIcon, while the
 * baseball button only shows a notice. While no sport has been chosen, the dialog cannot be closed
 * or cancelled until one is picked. A single instance is reused, and each show() replaces its
 * dialog, context and button.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Teams;
import com.dranetor.menu.SlidingMenuData;
import com.dranetor.menu.SlidingMenuItem;
import com.dranetor.tournament.SheduleActivity;

import java.util.List;

/**
 * Dialog for choose favorite sport.
 */
public class ChooseSportDialog {

	private static volatile ChooseSportDialog instance;
	private Dialog dialog;
	private Button btnChooseSport;
	private Context context;
	
	
	public static ChooseSportDialog getInstance() {
		// Double-checked locking for thread safety
				if (instance == null) {
					synchronized (ChooseSportDialog.class) {
						if (instance == null) {
							instance = new ChooseSportDialog();
						}
					}
				}

				return instance;
	}

	/**
	 * The click listeners read both stored fields later, so they are set before setData wires
	 * those listeners.
	 */
	public void show(Context context, Button btnChooseSport) {
		this.context = context;
		this.btnChooseSport = btnChooseSport;
		dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(
				context.getResources().getDrawable(R.drawable.dialog_background));

		dialog.setContentView(R.layout.popup_choose_sport);
		dialog.setCancelable(true);
		
		TextView textHeaderView = (TextView) dialog.findViewById(R.id.dialogHeader);
		textHeaderView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		// setData runs after setContentView because it looks up buttons in the inflated layout. It
		// may also override the setCancelable(true) above.
		setData();

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Every dismissal sends SHOW_AD_VIEW, including those made after picking a sport.
				HomeActivity.getHandler().sendEmptyMessage(HomeActivity.SHOW_AD_VIEW);
			}
		});
		
		
		dialog.show();
	}

	public void closeDialog(Context context) {
		dialog.dismiss();
	}
	
	private void setData(){
		Button buttonClose = (Button)dialog.findViewById(R.id.closeDialogButton);
		buttonClose.setOnClickListener(onButtonCloseClickListener);
		// With no favorite sport saved yet, the close button is hidden and back is disabled, so
		// the user must choose.
		if(ApplicationConfiguration.getInstance().getFavoriteSport() == Sports.NONE.getId()){
			buttonClose.setVisibility(View.INVISIBLE);
			dialog.setCancelable(false);
		}
		
		Button buttonChooseFootball = (Button)dialog.findViewById(R.id.football_choose_button);
		buttonChooseFootball.setOnClickListener(onButtonChooseFootballClickListener);
		
		Button buttonChooseBasketballMan = (Button)dialog.findViewById(R.id.basketball_m_choose_button);
		buttonChooseBasketballMan.setOnClickListener(onButtonChooseBasketballManClickListener);
		
		Button buttonChooseBasketballWoman = (Button)dialog.findViewById(R.id.basketball_w_choose_button);
		buttonChooseBasketballWoman.setOnClickListener(onButtonChooseBasketballWomanClickListener);
		
		Button buttonChooseBaseball = (Button)dialog.findViewById(R.id.baseball_choose_button);
		// Baseball is shown with its off background and opens a notice instead of selecting the
		// sport.
		buttonChooseBaseball.setBackgroundResource(R.drawable.baseball_off_button);
		buttonChooseBaseball.setOnClickListener(onButtonDisabledChooseBaseballClickListener);
	}
	
	
	View.OnClickListener onButtonCloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {			
			closeDialog(context);
		}
	};
	
	View.OnClickListener onButtonChooseFootballClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {			
			// Football updates the header and the tournament image but leaves the logo of the
			// tournament menu item unchanged.
			ApplicationConfiguration.getInstance().setFavoriteSport(Sports.FOOTBALL.getId());			
			setButtonChooseSportIcon();
						
			SheduleActivity.reloadTournamentImage();
			
		}
	};
	
	View.OnClickListener onButtonChooseBasketballManClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The sport is saved first because setButtonChooseSportIcon reads it to pick the
			// header drawable. That call also dismisses the dialog before the menu item is
			// updated.
			ApplicationConfiguration.getInstance().setFavoriteSport(Sports.BASKETBALL_M.getId());
			setButtonChooseSportIcon();
			
			List<SlidingMenuItem> sliddingMenuItems = HomeActivity.getInstance().getMenuItems();
			// Only the first item whose label matches TOURNAMENT, ignoring case, gets the men's
			// logo, and it gets it for both its on and off states.
			for (SlidingMenuItem slidingMenuItem : sliddingMenuItems) {
				if (SlidingMenuData.TOURNAMENT.equalsIgnoreCase(slidingMenuItem.getLabel())) {
					slidingMenuItem.setDrawableOff(R.drawable.acc_mbb_tournament_logo);
					slidingMenuItem.setDrawableOn(R.drawable.acc_mbb_tournament_logo);
					break;
				}
			}
			
			SheduleActivity.reloadTournamentImage();
			
			
		}
	};
	/**
	 * Shows a notice titled with the sport name instead of saving a choice.
	 */
	View.OnClickListener onButtonDisabledChooseBasketballManClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			InfoDialog.getInstance().show(context, "Men's Basketball", "ACC Basketball coverage available in October 2011!");
		}
	};
	
	View.OnClickListener onButtonChooseBasketballWomanClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ApplicationConfiguration.getInstance().setFavoriteSport(Sports.BASKETBALL_W.getId());
			setButtonChooseSportIcon();
			
			// Unlike the men's listener, this one reloads the tournament image before the menu
			// logo changes.
			SheduleActivity.reloadTournamentImage();
			
			List<SlidingMenuItem> sliddingMenuItems = HomeActivity.getInstance().getMenuItems();
			for (SlidingMenuItem slidingMenuItem : sliddingMenuItems) {
				if (SlidingMenuData.TOURNAMENT.equalsIgnoreCase(slidingMenuItem.getLabel())) {
					slidingMenuItem.setDrawableOff(R.drawable.acc_wbb_tournament_logo);
					slidingMenuItem.setDrawableOn(R.drawable.acc_wbb_tournament_logo);
					break;
				}
			}
			
		}
	};
	View.OnClickListener onButtonDisabledChooseBasketballWomanClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			InfoDialog.getInstance().show(context, "Women's Basketball", "ACC Basketball coverage available in October 2011!");
		}
	};
	
	
	View.OnClickListener onButtonChooseBaseballClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Saves baseball and runs the same follow-up as the other sports, without touching
			// tournament images or menu items.
			ApplicationConfiguration.getInstance().setFavoriteSport(Sports.BASEBALL.getId());
			setButtonChooseSportIcon();
		}
	};
	View.OnClickListener onButtonDisabledChooseBaseballClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			InfoDialog.getInstance().show(context, "Baseball", "ACC Baseball coverage available in Spring 2012!");
		}
	};
	
	
	/**
	 * Common follow-up to any sport choice. The order is: update the header icon, replay the
	 * selected submenu item's click, send MENU_CHANGE, then dismiss (which sends SHOW_AD_VIEW).
	 */
	private void setButtonChooseSportIcon(){
		// The drawable comes from the favorite sport that the calling listener has just saved.
		btnChooseSport.setBackgroundDrawable(ApplicationConfiguration.getInstance().getFavoriteSportDrawable(context));
		
		
		HomeActivity.subMenu
				.getSelectedItem().slidingMenuItemOnClickListener.onItemClickListener();
		
		
		HomeActivity.getHandler().sendEmptyMessage(HomeActivity.MENU_CHANGE);
		
		dialog.dismiss();
		
		// After the dialog closes, a user who still has no favorite team is sent straight to the
		// team chooser through the home screen's choose-team button.
		if(ApplicationConfiguration.getInstance().getFavoriteTeam() == Teams.TEAM_NONE.getId()){
			
			HomeActivity.getInstance().chooseTeamClick((Button)HomeActivity.getInstance().findViewById(R.id.button_choose_team));				
		}
		
		
	}
	
	
}
