package com.dranetor.layout;

import android.app.Activity;
import android.os.Bundle;

import com.dranetor.ApplicationContext;
import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.flurry.android.FlurryAgent;

/**
 * This is a prototype activity class. The main idea is that this class decides
 * if the actual tab data should be reloaded or not. New activities should be a
 * subclass of this abstract class.
 * <p/>
 */
public abstract class AbstractActivity extends Activity {

	public static final int PAUSE = 2;
	public static final int RESUME = 1;

	/**
	 * Called when the activity is starting. This is where most initialization
	 * should go: calling setContentView(int) to inflate the activity's UI, etc.
	 *
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being shut down then this
	 *            Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
	 *            Note: Otherwise it is null.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Both values are snapshotted right after creation so the later same-as checks compare
		// against what was configured when this activity was built.
		super.onCreate(savedInstanceState);
		setOldSport(ApplicationConfiguration.getInstance().getFavoriteSport());
		setOldTeam(ApplicationConfiguration.getInstance().getFavoriteTeam());
	}

	/**
	 * Activity is starting.
	 *
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, ApplicationContext.getContext().getString(R.string.flurryAccount));
	}

	/**
	 * Activity is stopping.
	 *
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

	}

	/**
	 * Overwritten in onCreate with the configured favourite team, so 0 only holds before that.
	 */
	private Integer oldTeam = 0;// NONE id

	/**
	 * Sets the old team.
	 *
	 * @param oldTeam old team
	 */
	public void setOldTeam(final Integer oldTeam) {
		this.oldTeam = oldTeam;
	}

	/**
	 * Get previous old team.
	 *
	 * @return old team
	 */
	public Integer getOldTeam() {
		return oldTeam;
	}

	/**
	 * Tells if the favorite team is unchanged since the last check. If not, one must
	 * rebuild the activity.
	 *
	 * @return true if the team is unchanged.
	 */
	public boolean sameAsOldTeam() {
		// A difference returns false and stores the new team, so a second call with no change in
		// between returns true.
		final int newTeam = ApplicationConfiguration.getInstance().getFavoriteTeam();
		// oldTeam is unboxed here because newTeam is an int, so the ids are compared by value.
		if (this.oldTeam != newTeam) {
			setOldTeam(newTeam);
			return false;
		}
		return true;
	}

	private Integer oldSport = 0;// NONE id

	/**
	 * Sets the old sport.
	 *
	 * @param oldSport old sport.
	 */
	public void setOldSport(final Integer oldSport) {
		this.oldSport = oldSport;
	}

	/**
	 * @return oldSport old sport
	 */
	public Integer getOldSport() {
		return oldSport;
	}

	/**
	 * Tells if previous sport is same as current. If not then one must re-build the activity.
	 *
	 * @return true if sport is unchanged.
	 */
	public boolean sameAsOldSport() {
		// As with the team check, a difference returns false and records the new sport as the
		// baseline.
		final Integer newSport = ApplicationConfiguration.getInstance().getFavoriteSport();
		if (this.oldSport != newSport) {
			setOldSport(newSport);
			return false;
		}
		return true;
	}

	/**
	 * Old adapter generation number. <i>-1</i> to be updated.
	 */
	private int adapterGeneration = -1;


	/**
	 * Sets next adapter generation
	 *
	 * @param gNumber Generation number
	 */
	public void setAdapterGeneration(final int gNumber) {
		this.adapterGeneration = gNumber;
	}

	/**
	 * @return adapterGeneration Adapter generation
	 */
	public int getAdapterGeneration() {
		return adapterGeneration;
	}

	/**
	 * Checks that adapter generation number is the same as adapter already
	 * generated. If not, means that a new data is here and the new number is stored.
	 *
	 * @param adapterGeneration The next adapter generation number.
	 * @return true if the stored generation number equals the given one.
	 */
	public boolean sameAsOldAdapterGeneration(final Integer adapterGeneration) {
		// Returns true when unchanged and stores the new number only when it differs. With the
		// initial -1, a first call with 5 returns false and stores 5; a second call with 5 returns
		// true. A null argument throws NullPointerException on unboxing.
		final boolean unchanged = this.getAdapterGeneration() == adapterGeneration;
		if (!unchanged) {
			setAdapterGeneration(adapterGeneration);
		}
		return unchanged;
	}

}
