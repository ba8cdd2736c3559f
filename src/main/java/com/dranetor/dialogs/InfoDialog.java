/*
 * Shows a full-screen, non-cancelable title-and-text popup through a lazily created singleton;
 * closing it may also close the sport chooser.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.model.Sports;

/**
 * Shared info popup. Each show() dismisses the previous Dialog and builds a new one, so the close
 * button always closes the one on screen.
 */
public class InfoDialog {	
	private static volatile InfoDialog instance;
	private Context context;
	private Dialog dialog;

	/**
	 * Double-checked locking: because the field is volatile, the unlocked check sees only a fully
	 * built instance, and the lock lets concurrent first calls create just one.
	 */
	public static InfoDialog getInstance() {
		if (instance == null) {
			synchronized (InfoDialog.class) {
				if (instance == null) {
					instance = new InfoDialog();
				}
			}
		}
		return instance;
	}
	
	public void show(Context context, String title, String text) {
		this.context = context;
		if (dialog != null) dialog.dismiss();
		dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alpha_bg));
		dialog.setContentView(R.layout.info_popup_layout);
		// Back press is ignored, so only the close button ends the popup.
		dialog.setCancelable(false);

		final TextView infoTitleTextView = (TextView) dialog.findViewById(R.id.infoTitleTextView);
		infoTitleTextView.setText(title);
		final TextView infoTextView = (TextView) dialog.findViewById(R.id.infoTextView);
		infoTextView.setText(text);
		final Button buttonClose = (Button) dialog.findViewById(R.id.infoCloseButton);
		buttonClose.setOnClickListener(onButtonCloseClickListener);
		dialog.show();
	}

	View.OnClickListener onButtonCloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			dialog.dismiss();

			// The sport chooser is also closed, but only once a favorite sport other than
			// Sports.NONE is stored; it gets the context from the latest show().
			if (ApplicationConfiguration.getInstance().getFavoriteSport() != Sports.NONE.getId()) {
				ChooseSportDialog.getInstance().closeDialog(context);
			}
		}
	};
	

}
