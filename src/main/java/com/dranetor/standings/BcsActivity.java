/*
 * Shows the poll titled "BCS" for the favourite sport in a grid with a header row, sharing the
 * standings_acc layout and view ids with the other standings screens. Lifecycle resumes and
 * messages to stateHandler both land in onResume(Integer), which stores the week number, registers
 * with DataModel, and rebuilds the grid only when the base class reports a new standings
 * generation or another sport. The handler acts through the static instance set in onCreate.
 */
package com.dranetor.standings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.PollTeam;

import java.util.List;

public class BcsActivity extends AbstractActivity {
	
	private static final String TITLE = "BCS";
	/**
	 * Set in onCreate or through setInstance and read by the handler on each message.
	 */
	private static BcsActivity instance;

    Context context;
    
	/**
	 * Stays at -1 until the first onResume(Integer), then holds the last value passed in.
	 */
	private int weekNumber = -1;

	private GridView standingsGridView;
	private TextView sportTextView;

	private RelativeLayout noStandingsLayout;
	private TextView noStandingsTextView;
	
	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (instance != null) {
				// msg.what is taken as the week number; without a current instance the message is
				// dropped.
				instance.onResume(msg.what);
			}
		}
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.standings_acc_layout);

        standingsGridView = (GridView) findViewById(R.id.standingsAccGridView);
        
        sportTextView = (TextView) findViewById(R.id.sportTextView);
        
        noStandingsLayout = (RelativeLayout) findViewById(R.id.noStandingsLayout);
        noStandingsTextView = (TextView) findViewById(R.id.noStandingsTextView);
    }
    
    public static void setInstance(BcsActivity myInstance) {
    	instance = myInstance;
    }

    public static BcsActivity getInstance() {
    	return instance;
    }

    public Handler getStateHandler() {
    	return stateHandler;
    }

    @Override
    public void onResume() {
    	onResume(weekNumber);
    }
        
    protected void onResume(Integer stateObject) {
		super.onResume();
		weekNumber = stateObject;
		
		DataModel.getInstance().setCurrentActivity(this);

		DataModel dataModel = DataModel.getInstance();
		if (!sameAsOldAdapterGeneration(dataModel.getStandingsGenerationNumber()) || !sameAsOldSport()) {
        	
        	sportTextView.setText(ApplicationConfiguration.getInstance().getFavoriteSportName());
        	
        	// An empty result shows the "No Standings Available" panel and hides the grid.
        	List<PollTeam> standingsList = DataModel.getInstance().getPollTeamsByPollTitle(TITLE);
        	
        	if (standingsList.size() == 0){
        		noStandingsLayout.setVisibility(View.VISIBLE);
        		noStandingsTextView.setText("No Standings Available");
        		standingsGridView.setVisibility(View.GONE);
        	} else {
        		noStandingsLayout.setVisibility(View.GONE);
        		standingsGridView.setVisibility(View.VISIBLE);
        		// Copies the first team into index 0 because the adapter replaces position 0 with
        		// the header row; with [T1, T2, T3] the grid shows header, T1, T2, T3. The insert
        		// changes the list DataModel returned.
        		standingsList.add(0, standingsList.get(0));
        		standingsGridView.setAdapter(new PollsContentAdapter(this, R.id.standingsAccGridView, R.layout.standings_acc_list_item, standingsList));
        		PollsContentAdapter gca = ((PollsContentAdapter)standingsGridView.getAdapter());
        		gca.notifyDataSetChanged();
        	}
		}
    }

}
