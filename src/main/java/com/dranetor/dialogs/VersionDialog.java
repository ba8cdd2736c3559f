/*
 * Shows a full-screen, non-cancelable title-and-text popup using the info popup layout; its close
 * button ends the whole process.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranetor.R;

public class VersionDialog {	
	private static volatile VersionDialog instance;
	private Context context;
	private Dialog dialog;

	public static VersionDialog getInstance() {
		if (instance == null) {
			synchronized (VersionDialog.class) {
				if (instance == null) {
					instance = new VersionDialog();
				}
			}
		}
		return instance;
	}
	
	public void show(Context context, String title, String text) {
		this.context = context;
		dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alpha_bg));
		dialog.setContentView(R.layout.info_popup_layout);
		// With back press ignored, the close button is the only way out, so once this dialog is
		// shown the user can only leave the app.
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
			// Ends the process with status 0 right after the dismiss call.
			System.exit(0);
		}
	};
	

}
