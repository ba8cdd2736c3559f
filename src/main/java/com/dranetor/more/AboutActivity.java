/*
 * Reads this package's versionName from PackageManager and writes Version followed by that name
 * into the layout's text view.
 */
package com.dranetor.more;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;

/**
 * This activity shows the application's version.
 *
 */
public class AboutActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        TextView versionTextView = (TextView) findViewById(R.id.versionTextView);
        // If the lookup throws NameNotFoundException, only the stack trace is printed and the text
        // view keeps its layout text.
        try {
            versionTextView.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
