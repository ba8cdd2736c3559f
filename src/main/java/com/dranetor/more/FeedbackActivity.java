/*
 * Shows a feedback page in a WebView with JavaScript enabled, loading the URL held in the
 * feedbackUrl string resource.
 */
package com.dranetor.more;

import android.os.Bundle;
import android.webkit.WebView;

import com.dranetor.ApplicationContext;
import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;

/**
 * This activity shows the feedback page in a web view.
 *
 */
public class FeedbackActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        WebView detailsWebView = (WebView)findViewById(R.id.feedbackWebView);
        // JavaScript is switched on for the loaded page.
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        // Color 0 is fully transparent, so the layout's own background shows behind the page.
        detailsWebView.setBackgroundColor(0);
        // The URL is read through the application-wide context rather than this activity.
        detailsWebView.loadUrl(ApplicationContext.getContext().getString(R.string.feedbackUrl));
    }

}
