/*
 * Opens a URL in a transparent WebView inside a full-screen, cancelable dialog owned by a lazily
 * created singleton, with a close button.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dranetor.R;

public class StoryDetailsDialog {	
	private static volatile StoryDetailsDialog instance;
	private Dialog dialog;

	public static StoryDetailsDialog getInstance() {
		if (instance == null) {
			synchronized (StoryDetailsDialog.class) {
				if (instance == null) {
					instance = new StoryDetailsDialog();
				}
			}
		}
		return instance;
	}
	
	public void show(Context context, String url) {
		// Each call builds a new Dialog and overwrites the field without dismissing an earlier
		// one; the shared close listener dismisses whichever dialog the field holds.
		dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_background));
		dialog.setContentView(R.layout.story_details_dialog);
		dialog.setCancelable(true);

		final WebView detailsWebView = (WebView) dialog.findViewById(R.id.details);
		detailsWebView.setBackgroundColor(0x00000000); // transparent background
		detailsWebView.loadUrl(url);
		setListeners();
		dialog.show();
	}
	
	/**
	 * Must run after setContentView, because the button is looked up in the dialog's inflated
	 * layout.
	 */
	private void setListeners() {
		Button buttonClose = (Button) dialog.findViewById(R.id.closeDialogButton);
		buttonClose.setOnClickListener(onButtonCloseClickListener);
	}

	View.OnClickListener onButtonCloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			dialog.dismiss();
		}
	};
	
}
