/*
 * Shows the favourite sport's conference standings in a grid, with a bold header row first. Each
 * resume, whether from the lifecycle or from a message sent to stateHandler, stores the week
 * number and registers this activity with DataModel. It then rebuilds the grid only when
 * sameAsOldAdapterGeneration or sameAsOldSport reports a change. The static instance, set in
 * onCreate, is what the handler calls, so messages arriving before then are dropped.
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
import com.dranetor.layout.model.Standings;

import java.util.List;

public class AccActivity extends AbstractActivity {

	/**
	 * Holds the most recently created or set instance and is shared by every copy of the activity.
	 */
	private static AccActivity instance;

    Context context;
    
	/**
	 * Starts at -1 and is replaced on each onResume(Integer) call; plain lifecycle resumes pass
	 * the stored value back in.
	 */
	private int weekNumber = -1;
	
	private GridView standingsAccGridView;
	private TextView sportTextView;
	
	private RelativeLayout noStandingsLayout;
	private TextView noStandingsTextView;
	
	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (instance != null) {
				// msg.what is boxed to an Integer and taken as the week number; this path also
				// runs super.onResume().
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

        standingsAccGridView = (GridView) findViewById(R.id.standingsAccGridView);
        
        sportTextView = (TextView) findViewById(R.id.sportTextView);
        
        noStandingsLayout = (RelativeLayout) findViewById(R.id.noStandingsLayout);
        noStandingsTextView = (TextView) findViewById(R.id.noStandingsTextView);
    }
    
    public static void setInstance(AccActivity myInstance) {
    	instance = myInstance;
    }

    public static AccActivity getInstance() {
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
        	
        	List<Standings> standingsList = DataModel.getInstance().getStandings();
        	// The first element is inserted again at index 0 because the adapter draws position 0
        	// as the header, so without the copy the first team would be hidden. For example, [A,
        	// B] becomes [A, A, B] and shows as header, A, B. The insert goes into the list that
        	// DataModel returned.
        	if (standingsList.size() != 0){
        		standingsList.add(0, standingsList.get(0));
        	}

        	// An empty list shows the "No Standings Available" panel and hides the grid instead.
        	if (standingsList.size() == 0){
        		noStandingsLayout.setVisibility(View.VISIBLE);
        		noStandingsTextView.setText("No Standings Available");
        		standingsAccGridView.setVisibility(View.GONE);
        	} else {
        		noStandingsLayout.setVisibility(View.GONE);
        		standingsAccGridView.setVisibility(View.VISIBLE);
        		standingsAccGridView.setAdapter(new StandingsAccContentAdapter(this, R.id.standingsAccGridView, R.layout.standings_acc_list_item, standingsList));
        		StandingsAccContentAdapter gca = ((StandingsAccContentAdapter)standingsAccGridView.getAdapter());
        		gca.notifyDataSetChanged();
        	}
		}
    }

}
