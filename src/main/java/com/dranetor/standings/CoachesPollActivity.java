/*
 * Shows the poll titled "Coaches Poll" for the favourite sport in a grid headed by a bold title
 * row, using the same standings_acc layout and ids as the other standings screens. Both lifecycle
 * resumes and stateHandler messages run onResume(Integer). It stores the week number, registers
 * with DataModel, and rebuilds only when the base class sees a new standings generation or another
 * sport. The handler reaches the activity through the static instance set in onCreate.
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

public class CoachesPollActivity extends AbstractActivity {

	private static final String TITLE = "Coaches Poll";
	/**
	 * Set in onCreate or through setInstance; the handler uses it, not the enclosing object.
	 */
	private static CoachesPollActivity instance;

    Context context;
    
	/**
	 * Stays at -1 until the first onResume(Integer); later lifecycle resumes reuse the stored
	 * value.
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
				// The message's what field is passed on as the week number; nothing happens
				// without an instance.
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
    
    public static void setInstance(CoachesPollActivity myInstance) {
    	instance = myInstance;
    }

    public static CoachesPollActivity getInstance() {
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
		DataModel.getInstance().setCurrentActivity(this);
		weekNumber = stateObject;

		DataModel dataModel = DataModel.getInstance();
		if (!sameAsOldAdapterGeneration(dataModel.getStandingsGenerationNumber()) || !sameAsOldSport()) {
        	
        	sportTextView.setText(ApplicationConfiguration.getInstance().getFavoriteSportName());
        	
        	// Teams are filtered by poll title; an empty result shows the "No Standings Available"
        	// panel and hides the grid.
        	List<PollTeam> standingsList = DataModel.getInstance().getPollTeamsByPollTitle(TITLE);
        	
        	if (standingsList.size() == 0){
        		noStandingsLayout.setVisibility(View.VISIBLE);
        		noStandingsTextView.setText("No Standings Available");
        		standingsGridView.setVisibility(View.GONE);
        	} else {
        		noStandingsLayout.setVisibility(View.GONE);
        		standingsGridView.setVisibility(View.VISIBLE);
        		// Copies the first team into index 0, which PollsContentAdapter turns into the
        		// header, so no team is lost: [T1, T2] shows as header, T1, T2. The list DataModel
        		// returned is changed in place.
        		standingsList.add(0, standingsList.get(0));
        		standingsGridView.setAdapter(new PollsContentAdapter(this, R.id.standingsAccGridView, R.layout.standings_acc_list_item, standingsList));
        		PollsContentAdapter gca = ((PollsContentAdapter)standingsGridView.getAdapter());
        		gca.notifyDataSetChanged();
        	}
		}
    }

}
