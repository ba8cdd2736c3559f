/*
 * Shows a full-screen dialog that renders a live football game tracker: a scoreboard built from
 * LED digit images, a plays grid, and a field drawing view. show() creates the dialog, binds every
 * view field, registers the close, dismiss and cancel listeners, then starts an
 * UpdateFootballGametrackerTimerTask. The task reports each fetched FootballGametracker through
 * afterUpdate(), which posts it as a Message to the handler; handleMessage() then writes it into
 * the views, rescales the field overlays to the display width and passes it to the draw view.
 * Dismissing or cancelling the dialog cancels the shared Timer. One instance is kept by
 * getInstance(), and show() must bind the views before any update message is handled, because the
 * handler writes straight into those fields.
 */
package com.dranetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.model.FootballGametracker;
import com.dranetor.layout.model.OnGametrackerUpdateListener;
import com.dranetor.layout.model.util.timertasks.UpdateFootballGametrackerTimerTask;
import com.google.ads.DoubleClickSpec;
import com.google.ads.GoogleAdView;

import java.util.Timer;

public class GameTrackerWithFieldDialog {

    /**
     * Single shared instance, created lazily by the double-checked locking in getInstance();
     * volatile so that other threads see it once it is fully constructed.
     */
    private static volatile GameTrackerWithFieldDialog instance = null;

    /**
     * Set by show() and used by the handler to resolve team drawables and to build the plays
     * adapter.
     */
    private Context context;

    /**
     * A new Dialog is created on every show() call, and all view fields below are looked up from
     * it again in setLayoutComponents(), so they always point at the current dialog.
     */
    private Dialog dialog;
    private TextView awayTeamName;
    private TextView homeTeamName;
    /**
     * Each "1"/"2" image pair shows a two-digit value: "1" gets the tens digit through
     * getFirstNumericImagesByNumber and "2" gets the ones digit through
     * getSecondNumericImagesByNumber.
     */
    private ImageView down1ImageView;
    private ImageView down2ImageView;
    private ImageView toGo1ImageView;
    private ImageView toGo2ImageView;
    private ImageView On1ImageView;
    private ImageView On2ImageView;
    /**
     * Qtr3 and Qtr4 are made visible only in the overtime branch of handleMessage, where they hold
     * the overtime period number after the "OT" letters in Qtr1 and Qtr2.
     */
    private ImageView Qtr1ImageView;
    private ImageView Qtr2ImageView;
    private ImageView Qtr3ImageView;
    private ImageView Qtr4ImageView;
    private RelativeLayout QtrRelativeLayout;
    private ImageView awayScore1ImageView;
    private ImageView awayScore2ImageView;
    private ImageView awayTeamImage;
    private ImageView homeScore1ImageView;
    private ImageView homeScore2ImageView;
    private ImageView homeTeamImage;
    /**
     * Game clock digits, drawn with the larger led_lg images by getTimeImage rather than with the
     * small digit set.
     */
    private ImageView timeHours1ImageView;
    private ImageView timeHours2ImageView;
    private ImageView timeMinutes1ImageView;
    private ImageView timeMinutes2ImageView;

    /**
     * Possession markers; at most one of the two is visible, chosen by tracker.getPossession().
     */
    private ImageView awayTeamWinnerBallImage;
    private ImageView homeTeamWinnerBallImage;

    private GridView playsListView;
    private FootballDrawView drawView;
    private TextView messTextView;
    private RelativeLayout footballFieldLayout;
    private LinearLayout playsListViewLayout;


    /**
     * Static flag, set true when updates start and false when they stop, and exposed through the
     * static accessors at the end of the class.
     */
    private static boolean isgametrackerUpdateTimerRunning = false;
    /**
     * Timer handed to the update task; stopGametrackerUpdate() cancels and purges it when the
     * dialog closes.
     */
    private Timer gametrackerUpdateTimer;
    /**
     * Message code written by the listener's afterUpdate() and checked in handleMessage();
     * messages with any other code are ignored.
     */
    private int UPDATE_GAMETRACKER_UI = 1;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this instance, and every view update runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_GAMETRACKER_UI) {
                // The task passes the tracker as a plain Object, so it is cast back here.
                FootballGametracker tracker = (FootballGametracker) msg.obj;
                // Each display section has its own try/catch, so a bad or missing value only logs
                // and leaves the other sections updated; a failure while setting the team names,
                // however, also skips the down digits in this block.
                try {
                    awayTeamName.setText(tracker.getAwayTeam());
                    homeTeamName.setText(tracker.getHomeTeam());
                    // Example: down 3 gives tens 0, which getNumericImage maps to led_blank
                    // because isFirst is true, and ones 3 maps to led_3, so single-digit values
                    // appear as a blank followed by the digit.
                    down1ImageView.setImageResource(getFirstNumericImagesByNumber(tracker.getDown()));
                    down2ImageView.setImageResource(getSecondNumericImagesByNumber(tracker.getDown()));
                } catch (Exception e) {
                    Log.e("Gametracker", "Down Error");
                }

                try {
                    toGo1ImageView.setImageResource(getFirstNumericImagesByNumber(tracker.getToGo()));
                    toGo2ImageView.setImageResource(getSecondNumericImagesByNumber(tracker.getToGo()));
                } catch (Exception e) {
                    Log.e("Gametracker", "ToGo Error");
                }

                try {
                    // Same tens/ones split for the yard line; 35 shows led_3 then led_5.
                    On1ImageView.setImageResource(getFirstNumericImagesByNumber(tracker.getYardline()));
                    On2ImageView.setImageResource(getSecondNumericImagesByNumber(tracker.getYardline()));
                } catch (Exception e) {
                    Log.e("Gametracker", "On Error");
                }

                try {
                    // Numeric quarters such as "2" are drawn directly; "h", "f" and overtime
                    // strings like "OT2" make parseInt throw and fall through to the catch below.
                    int quarter = Integer.parseInt(tracker.getQuarter());
                    Qtr1ImageView.setImageResource(getFirstNumericImagesByNumber(quarter));
                    Qtr2ImageView.setImageResource(getSecondNumericImagesByNumber(quarter));
                } catch (Exception e) {
                    try {
                        // Half time and final blank the quarter digits; the matching HALF TIME / F
                        // I N A L banner is set further down.
                        if (tracker.getQuarter().equalsIgnoreCase("h")) {
                            Qtr1ImageView.setImageResource(R.drawable.led_blank);
                            Qtr2ImageView.setImageResource(R.drawable.led_blank);
                        } else if (tracker.getQuarter().equalsIgnoreCase("f")) {
                            Qtr1ImageView.setImageResource(R.drawable.led_blank);
                            Qtr2ImageView.setImageResource(R.drawable.led_blank);
                        } else {
                            // Overtime, e.g. "OT2": show "OT" followed by the period number
                            int overtimePeriod = Integer.parseInt(tracker.getQuarter().substring(2));
                            // Overtime: the quarter box switches to the black background, shows
                            // the O and T images and reveals the two extra slots. Example: "OT2"
                            // gives substring "2", period 2, so Qtr3 shows led_2 and Qtr4 is
                            // blank; "OT12" gives 12, so Qtr3 shows led_1 and Qtr4 led_2.
                            QtrRelativeLayout.setBackgroundResource(R.drawable.gametracker_table_black_bg);
                            Qtr1ImageView.setImageResource(R.drawable.led_lg_o);
                            Qtr2ImageView.setImageResource(R.drawable.led_lg_t);
                            Qtr3ImageView.setVisibility(View.VISIBLE);
                            Qtr4ImageView.setVisibility(View.VISIBLE);
                            if (overtimePeriod > 9) {
                                Qtr3ImageView.setImageResource(getFirstNumericImagesByNumber(overtimePeriod));
                                Qtr4ImageView.setImageResource(getSecondNumericImagesByNumber(overtimePeriod));
                            } else {
                                Qtr3ImageView.setImageResource(getSecondNumericImagesByNumber(overtimePeriod));
                                Qtr4ImageView.setImageResource(R.drawable.led_blank);
                            }
                        }
                    } catch (Exception e1) {
                        // Reached when the quarter is null (equalsIgnoreCase then throws) or its
                        // text after the first two characters is not a number, e.g. "OT" with
                        // nothing after it; only Qtr1 and Qtr2 are blanked here, and Qtr3/Qtr4 are
                        // left as they were.
                        Qtr1ImageView.setImageResource(R.drawable.led_blank);
                        Qtr2ImageView.setImageResource(R.drawable.led_blank);
                    }
                }

                try {
                    // Scores use the same two-digit split, so only 0 to 99 are shown in full: 105
                    // gives tens 10, which getNumericImage maps to blank, and ones 5.
                    awayScore1ImageView.setImageResource(getFirstNumericImagesByNumber(tracker.getAwayScore()));
                    awayScore2ImageView.setImageResource(getSecondNumericImagesByNumber(tracker.getAwayScore()));
                    // The team logo is looked up by team name from ApplicationConfiguration and
                    // set as the image view's background.
                    Drawable awayDrawable = ApplicationConfiguration.getInstance().getFavouriteTeamDrawableByTeamName(
                            context, tracker.getAwayTeam());
                    awayTeamImage.setBackgroundDrawable(awayDrawable);
                } catch (Exception e) {
                    Log.e("GameTracker", "Away Error");
                }

                try {
                    homeScore1ImageView.setImageResource(getFirstNumericImagesByNumber(tracker.getHomeScore()));
                    homeScore2ImageView.setImageResource(getSecondNumericImagesByNumber(tracker.getHomeScore()));
                    Drawable homeDrawable = ApplicationConfiguration.getInstance().getFavouriteTeamDrawableByTeamName(
                            context, tracker.getHomeTeam());
                    homeTeamImage.setBackgroundDrawable(homeDrawable);

                } catch (Exception e) {
                    Log.e("GameTracker", "Home Error");
                }

                try {
                    // A null or empty time leaves the previous clock digits untouched.
                    String time = tracker.getTime();
                    if (time != null && time.length() > 0) {

                        char[] numerics = time.toCharArray();
                        // A four-character time is read as "M:SS": "7:45" shows blank, 7, 4, 5.
                        // Any other length is read as "MM:SS" with the colon at index 2: "12:30"
                        // uses indices 0, 1, 3 and 4 to show 1, 2, 3, 0.
                        if (numerics.length == 4) {
                            timeHours1ImageView.setImageResource(R.drawable.led_blank);
                            timeHours2ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[0])));

                            timeMinutes1ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[2])));
                            timeMinutes2ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[3])));
                        } else {
                            // Strings shorter than five characters (other than length four) throw
                            // ArrayIndexOutOfBoundsException here and end in the catch below; a
                            // non-digit character gives getNumericValue -1, which getTimeImage
                            // maps to blank.
                            timeHours1ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[0])));
                            timeHours2ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[1])));

                            timeMinutes1ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[3])));
                            timeMinutes2ImageView.setImageResource(getTimeImage(Character.getNumericValue(numerics[4])));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing the time resets the clock to 00:00 with the large
                    // zero images.
                    timeHours1ImageView.setImageResource(R.drawable.led_lg_0);
                    timeHours2ImageView.setImageResource(R.drawable.led_lg_0);

                    timeMinutes1ImageView.setImageResource(R.drawable.led_lg_0);
                    timeMinutes2ImageView.setImageResource(R.drawable.led_lg_0);
                }

                try {
                    // A new adapter is built from the tracker's plays on every update and replaces
                    // the grid's previous one.
                    GameTrackerPlaysAdapter playsAdapter = new GameTrackerPlaysAdapter(context,
                            R.id.playsListView, R.layout.gametracker_play_item, tracker.getPlays());
                    playsListView.setAdapter(playsAdapter);
                } catch (Exception e) {
                    Log.e("GameTracker", "PlaysList Error");
                }

                try {
                    // The banner is shown only for half time ("h") and final ("f") and hidden for
                    // every other quarter; a null quarter throws here and is only logged, leaving
                    // the banner as it was.
                    if (!tracker.getQuarter().equalsIgnoreCase(null)) {
                        if (tracker.getQuarter().equalsIgnoreCase("h")) {
                            messTextView.setVisibility(View.VISIBLE);
                            messTextView.setText("HALF TIME");
                        } else if (tracker.getQuarter().equalsIgnoreCase("f")) {
                            messTextView.setVisibility(View.VISIBLE);
                            messTextView.setText("F I N A L");
                        } else {
                            messTextView.setVisibility(View.INVISIBLE);
                        }
                    }

                } catch (Exception e) {
                    Log.e("GameTracker", "Quarter Error");
                }

                try {
                    // Possession 1 marks the away team and 2 the home team; any other value hides
                    // both markers.
                    if (tracker.getPossession() == 1) {
                        awayTeamWinnerBallImage.setVisibility(View.VISIBLE);
                        homeTeamWinnerBallImage.setVisibility(View.INVISIBLE);
                    } else if (tracker.getPossession() == 2) {
                        awayTeamWinnerBallImage.setVisibility(View.INVISIBLE);
                        homeTeamWinnerBallImage.setVisibility(View.VISIBLE);
                    } else {
                        awayTeamWinnerBallImage.setVisibility(View.INVISIBLE);
                        homeTeamWinnerBallImage.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {
                    Log.e("GameTracker", "Winner balls Error");
                }
                // The overlays are positioned first and then the draw view gets the new tracker;
                // invalidate() forces it to redraw with that data.
                setFoolballFieldLayoutParams();
                drawView.setTracker(tracker);
                drawView.invalidate();
            }
        }

        // Sizes the field to the display width while keeping a 320:233 reference aspect (800:583
        // from Honeycomb on), then places every overlay at reference coordinates multiplied by
        // newScale. Example before Honeycomb with a 480-pixel display: field height 480/320*233 =
        // 349.5, truncated to 349, and newScale 1.5, so the home team name's left margin is
        // 214*1.5 = 321.
        private void setFoolballFieldLayoutParams() {
            float defaultWidth = 320;
            float defaultHeight = 233;
            float defaultTeamsNameTop = 72;
            float defaultHomeTeamNameLeft = 214;
            float defaultAwayTeamNameRight = 50;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                defaultWidth = 800;
                defaultHeight = 583;
            }

            int footballFieldWidth;
            int footballFieldHeight;
            // The width comes from the WeekGamesActivity singleton, so that activity instance must
            // exist when an update is handled.
            footballFieldWidth = WeekGamesActivity.getInstance().getDisplayWidth();
            // The division is done in float because defaultWidth is a float; only the final
            // product is truncated to int.
            footballFieldHeight = (int) ((footballFieldWidth / defaultWidth) * defaultHeight);
            footballFieldLayout = (RelativeLayout) dialog.findViewById(R.id.footballFieldLayout);
            // The current size is only a starting value; both width and height are replaced on the
            // next two lines.
            LinearLayout.LayoutParams footballFieldLayoutParams = new LinearLayout.LayoutParams(
                    footballFieldLayout.getWidth(), footballFieldLayout.getHeight());
            footballFieldLayoutParams.width = footballFieldWidth;
            footballFieldLayoutParams.height = footballFieldHeight;
            footballFieldLayout.setLayoutParams(footballFieldLayoutParams);
            // From Honeycomb on, the ratio is taken against 800 and multiplied by 2.5, so the
            // overlay coordinates, still in 320-wide units, line up with the larger reference
            // field: a 1280-pixel display gives 1280/800*2.5 = 4.0, and the down box's top margin
            // becomes 90*4 = 360.
            float newScale = footballFieldWidth / defaultWidth;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                newScale *= 2.5;
            }
            System.out.println("newScale = " + newScale);
            // Each overlay gets fresh FILL_PARENT params, and only the margins and sizes set
            // afterwards change its position; fields that are not set keep the fill-parent size.
            RelativeLayout.LayoutParams homeTeamNameParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            homeTeamNameParams.leftMargin = (int) (defaultHomeTeamNameLeft * newScale);
            homeTeamNameParams.topMargin = (int) (defaultTeamsNameTop * newScale);
            homeTeamName.setLayoutParams(homeTeamNameParams);


            RelativeLayout.LayoutParams awayTeamNameParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            awayTeamNameParams.leftMargin = (int) (defaultAwayTeamNameRight * newScale);
            awayTeamNameParams.topMargin = (int) (defaultTeamsNameTop * newScale);
            awayTeamName.setLayoutParams(awayTeamNameParams);

            // The down, to-go, on and quarter boxes share one row (top 90, or 94 for the quarter)
            // and the same 30-unit width, and differ only in their left offset.
            RelativeLayout downLayout = (RelativeLayout) dialog.findViewById(R.id.downLayout);
            RelativeLayout.LayoutParams downLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            downLayoutParams.topMargin = (int) (90 * newScale);
            downLayoutParams.leftMargin = (int) (34 * newScale);
            downLayoutParams.width = (int) (30 * newScale);
            downLayout.setLayoutParams(downLayoutParams);

            RelativeLayout toGoLayout = (RelativeLayout) dialog.findViewById(R.id.toGoLayout);
            RelativeLayout.LayoutParams toGoLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            toGoLayoutParams.topMargin = (int) (90 * newScale);
            toGoLayoutParams.leftMargin = (int) (98 * newScale);
            toGoLayoutParams.width = (int) (30 * newScale);
            toGoLayout.setLayoutParams(toGoLayoutParams);

            RelativeLayout onLayout = (RelativeLayout) dialog.findViewById(R.id.onLayout);
            RelativeLayout.LayoutParams onLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            onLayoutParams.topMargin = (int) (90 * newScale);
            onLayoutParams.leftMargin = (int) (189 * newScale);
            onLayoutParams.width = (int) (30 * newScale);
            onLayout.setLayoutParams(onLayoutParams);

            RelativeLayout qtrLayout = (RelativeLayout) dialog.findViewById(R.id.quarter_layout);
            RelativeLayout.LayoutParams qtrLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            qtrLayoutParams.topMargin = (int) (94 * newScale);
            qtrLayoutParams.leftMargin = (int) (253 * newScale);
            qtrLayoutParams.width = (int) (30 * newScale);
            qtrLayout.setLayoutParams(qtrLayoutParams);

            // Away score, logo and possession ball sit at the left of the scoreboard; the
            // home-side blocks below mirror them at larger left offsets.
            RelativeLayout awayScoreLayout = (RelativeLayout) dialog.findViewById(R.id.awayScoreLayout);
            RelativeLayout.LayoutParams awayScoreParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            awayScoreParams.topMargin = (int) (45 * newScale);
            awayScoreParams.leftMargin = (int) (20 * newScale);
            awayScoreParams.width = (int) (30 * newScale);
            awayScoreLayout.setLayoutParams(awayScoreParams);

            RelativeLayout.LayoutParams awayTeamImageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            awayTeamImageParams.topMargin = (int) (40 * newScale);
            awayTeamImageParams.leftMargin = (int) (57 * newScale);
            awayTeamImageParams.width = (int) (35 * newScale);
            awayTeamImageParams.height = (int) (30 * newScale);
            awayTeamImage.setLayoutParams(awayTeamImageParams);


            RelativeLayout.LayoutParams awayTeamWinnerBallImageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            awayTeamWinnerBallImageParams.topMargin = (int) (47 * newScale);
            awayTeamWinnerBallImageParams.leftMargin = (int) (97 * newScale);
            awayTeamWinnerBallImageParams.width = (int) (15 * newScale);
            awayTeamWinnerBallImageParams.height = (int) (12 * newScale);
            awayTeamWinnerBallImage.setLayoutParams(awayTeamWinnerBallImageParams);


            // The clock block has no left margin; CENTER_HORIZONTAL centres it in its parent
            // instead.
            RelativeLayout remainingTimeLayout = (RelativeLayout) dialog.findViewById(R.id.remainingTeamLayout);
            RelativeLayout.LayoutParams remainingTimeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            remainingTimeParams.topMargin = (int) (40 * newScale);
            remainingTimeParams.width = (int) (87 * newScale);
            remainingTimeParams.height = (int) (25 * newScale);
            remainingTimeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            remainingTimeLayout.setLayoutParams(remainingTimeParams);

            RelativeLayout homeScoreLayout = (RelativeLayout) dialog.findViewById(R.id.homeTeamLayout);
            RelativeLayout.LayoutParams homeScoreParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            homeScoreParams.topMargin = (int) (45 * newScale);
            homeScoreParams.leftMargin = (int) (270 * newScale);
            homeScoreParams.width = (int) (30 * newScale);
            homeScoreLayout.setLayoutParams(homeScoreParams);

            RelativeLayout.LayoutParams homeTeamImageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            homeTeamImageParams.topMargin = (int) (40 * newScale);
            homeTeamImageParams.leftMargin = (int) (230 * newScale);
            homeTeamImageParams.width = (int) (35 * newScale);
            homeTeamImageParams.height = (int) (30 * newScale);
            homeTeamImage.setLayoutParams(homeTeamImageParams);

            RelativeLayout.LayoutParams homeTeamWinnerBallImageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            homeTeamWinnerBallImageParams.topMargin = (int) (47 * newScale);
            homeTeamWinnerBallImageParams.leftMargin = (int) (207 * newScale);
            homeTeamWinnerBallImageParams.width = (int) (15 * newScale);
            homeTeamWinnerBallImageParams.height = (int) (12 * newScale);
            homeTeamWinnerBallImage.setLayoutParams(homeTeamWinnerBallImageParams);

            FootballDrawView footballDrawView = (FootballDrawView) dialog.findViewById(R.id.footballDrawView);
            ImageView view = (ImageView) dialog.findViewById(R.id.field);
            RelativeLayout.LayoutParams footballDrawViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            // The draw view is 110 reference units tall, and its top margin is the field height
            // minus that height, so it rests on the field's bottom edge; with a 480-pixel display
            // it is 165 tall with a top of 349 - 165 = 184.
            footballDrawViewParams.height = (int) (110 * newScale);
            footballDrawViewParams.topMargin = footballFieldHeight - (int) (110 * newScale);
            footballDrawView.setLayoutParams(footballDrawViewParams);

            RelativeLayout.LayoutParams messTextViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            // The half-time/final banner is placed 160 reference units down the field.
            messTextViewParams.topMargin = (int) (160 * newScale);
            messTextView.setLayoutParams(messTextViewParams);
        }

        // Tens digit: 47/10 = 4 gives led_4, and values below 10 give 0, which is drawn blank.
        private Integer getFirstNumericImagesByNumber(int number) {
            return getNumericImage(number / 10, true);
        }

        // Ones digit: 47%10 = 7 gives led_7; a zero here is drawn as led_0, not blank.
        private Integer getSecondNumericImagesByNumber(int number) {
            return getNumericImage(number % 10, false);
        }

        // isFirst only matters for 0, so that a leading zero is blank while a trailing zero is
        // drawn; any value outside 0 to 9, including negatives such as -3, falls to the default
        // and keeps led_blank.
        private int getNumericImage(int numeric, boolean isFirst) {
            int image = R.drawable.led_blank;
            switch (numeric) {
                case 0: {
                    image = isFirst ? R.drawable.led_blank : R.drawable.led_0;
                    break;
                }
                case 1: {
                    image = R.drawable.led_1;
                    break;
                }
                case 2: {
                    image = R.drawable.led_2;
                    break;
                }
                case 3: {
                    image = R.drawable.led_3;
                    break;
                }
                case 4: {
                    image = R.drawable.led_4;
                    break;
                }
                case 5: {
                    image = R.drawable.led_5;
                    break;
                }
                case 6: {
                    image = R.drawable.led_6;
                    break;
                }
                case 7: {
                    image = R.drawable.led_7;
                    break;
                }
                case 8: {
                    image = R.drawable.led_8;
                    break;
                }
                case 9: {
                    image = R.drawable.led_9;
                    break;
                }
                default: {
                    break;
                }
            }
            return image;
        }

        // Maps one digit to the large clock image set, where zero is always drawn even in the
        // leading position; the modulo reduces the input to a single digit, and -1 from
        // getNumericValue on a non-digit stays -1 and so maps to blank.
        private int getTimeImage(int numeric) {
            numeric = numeric % 10;
            int image;
            switch (numeric) {
                case 0: {
                    image = R.drawable.led_lg_0;
                    break;
                }
                case 1: {
                    image = R.drawable.led_lg_1;
                    break;
                }
                case 2: {
                    image = R.drawable.led_lg_2;
                    break;
                }
                case 3: {
                    image = R.drawable.led_lg_3;
                    break;
                }
                case 4: {
                    image = R.drawable.led_lg_4;
                    break;
                }
                case 5: {
                    image = R.drawable.led_lg_5;
                    break;
                }
                case 6: {
                    image = R.drawable.led_lg_6;
                    break;
                }
                case 7: {
                    image = R.drawable.led_lg_7;
                    break;
                }
                case 8: {
                    image = R.drawable.led_lg_8;
                    break;
                }
                case 9: {
                    image = R.drawable.led_lg_9;
                    break;
                }
                default: {
                    image = R.drawable.led_blank;
                    break;
                }
            }
            return image;
        }
    };


    /**
     * A new Timer is created on every start, and the task is given that Timer, the URL and the
     * listener; run() is then called directly, so the task's first run executes on the thread that
     * called show() rather than on the Timer thread.
     */
    private void startGametrackerUpdate(String gametrackerUrl) {
        gametrackerUpdateTimer = new Timer();
        isgametrackerUpdateTimerRunning = true;
        UpdateFootballGametrackerTimerTask updateTask = new UpdateFootballGametrackerTimerTask();
        updateTask.setUpdateTimer(gametrackerUpdateTimer);
        updateTask.setGametrackerUpdateUrl(gametrackerUrl);
        updateTask.setOnGametrackerUpdateListener(onGametrackerUpdateListener);
        updateTask.run();
    }

    /**
     * Reached from both the dismiss and the cancel listener, so it can run twice for one close;
     * cancel() and purge() on an already-cancelled Timer do no further harm.
     */
    private void stopGametrackerUpdate() {
        isgametrackerUpdateTimerRunning = false;
        gametrackerUpdateTimer.cancel();
        gametrackerUpdateTimer.purge();
    }

    /**
     * Bridges the update task and the UI: afterUpdate() does not touch views itself but posts the
     * tracker to the handler, so rendering happens on the handler's thread whichever thread the
     * task calls from.
     */
    OnGametrackerUpdateListener onGametrackerUpdateListener = new OnGametrackerUpdateListener() {
        @Override
        public void beforeUpdate() {
        }

        @Override
        public void afterUpdate(Object tracker) {
            Message msg = handler.obtainMessage();
            msg.obj = tracker;
            msg.what = UPDATE_GAMETRACKER_UI;
            handler.sendMessage(msg);
        }
    };

    /**
     * Set to the display density at the end of show() and exposed through getScale(); the field
     * layout code computes its own newScale instead.
     */
    private float scale = 1;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static GameTrackerWithFieldDialog getInstance() {
        if (instance == null) {
            synchronized (StoryDetailsDialog.class) {
                if (instance == null) {
                    instance = new GameTrackerWithFieldDialog();
                }
            }
        }
        return instance;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Order matters here: the content view must be set before any findViewById, and the listeners
     * and view fields must be in place before startGametrackerUpdate(), since its first run can
     * deliver a tracker that the handler writes into those fields.
     */
    public void show(Context context, String gametrackerUrl) {
        dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.gametracker_layout);
        dialog.setCancelable(true);

        this.context = context;
        setListeners();
        setLayoutComponents();
        startGametrackerUpdate(gametrackerUrl);
        GoogleAdView adView = (GoogleAdView) dialog.findViewById(R.id.adview);
        // The ad is requested at a custom 320x50 size on a black background.
        DoubleClickSpec spec = new DoubleClickSpec("YOUR_AD_UNIT_PATH;sz=2x2");
        spec.setCustomSize(320, 50);
        spec.setColorBackground("000000");
        adView.showAds(spec);

        dialog.show();
        setScale(context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rebinds every view field from the current dialog; it must run after setContentView,
     * otherwise each findViewById returns null and the handler's updates would fail.
     */
    private void setLayoutComponents() {

        awayTeamName = (TextView) dialog.findViewById(R.id.awayTeam);
        homeTeamName = (TextView) dialog.findViewById(R.id.homeTeam);

        down1ImageView = (ImageView) dialog.findViewById(R.id.down1ImageView);
        down2ImageView = (ImageView) dialog.findViewById(R.id.down2ImageView);

        toGo1ImageView = (ImageView) dialog.findViewById(R.id.toGo1ImageView);
        toGo2ImageView = (ImageView) dialog.findViewById(R.id.toGo2ImageView);

        On1ImageView = (ImageView) dialog.findViewById(R.id.On1ImageView);
        On2ImageView = (ImageView) dialog.findViewById(R.id.On2ImageView);

        Qtr1ImageView = (ImageView) dialog.findViewById(R.id.Qtr1ImageView);
        Qtr2ImageView = (ImageView) dialog.findViewById(R.id.Qtr2ImageView);
        Qtr3ImageView = (ImageView) dialog.findViewById(R.id.Qtr3ImageView);
        Qtr4ImageView = (ImageView) dialog.findViewById(R.id.Qtr4ImageView);
        QtrRelativeLayout = (RelativeLayout) dialog.findViewById(R.id.quarter_layout);

        awayScore1ImageView = (ImageView) dialog.findViewById(R.id.awayScore1ImageView);
        awayScore2ImageView = (ImageView) dialog.findViewById(R.id.awayScore2ImageView);
        awayTeamImage = (ImageView) dialog.findViewById(R.id.awayTeamImage);

        homeScore1ImageView = (ImageView) dialog.findViewById(R.id.homeScore1ImageView);
        homeScore2ImageView = (ImageView) dialog.findViewById(R.id.homeScore2ImageView);
        homeTeamImage = (ImageView) dialog.findViewById(R.id.homeTeamImage);

        timeHours1ImageView = (ImageView) dialog.findViewById(R.id.timeHours1ImageView);
        timeHours2ImageView = (ImageView) dialog.findViewById(R.id.timeHours2ImageView);
        timeMinutes1ImageView = (ImageView) dialog.findViewById(R.id.timeMinutes1ImageView);
        timeMinutes2ImageView = (ImageView) dialog.findViewById(R.id.timeMinutes2ImageView);

        playsListView = (GridView) dialog.findViewById(R.id.playsListView);

        messTextView = (TextView) dialog.findViewById(R.id.MessTextView);
        messTextView.setTextColor(Color.YELLOW);

        drawView = (FootballDrawView) dialog.findViewById(R.id.footballDrawView);

        awayTeamWinnerBallImage = (ImageView) dialog.findViewById(R.id.awayTeamWinnerBallImage);
        homeTeamWinnerBallImage = (ImageView) dialog.findViewById(R.id.homeTeamWinnerBallImage);
    }

    /**
     * Dismissing through the close button triggers dismissListener, which stops the updates.
     */
    View.OnClickListener onButtonCloseClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    /**
     * Both closing paths stop the Timer: dismiss() covers the close button, and cancel covers the
     * back key, since setCancelable(true) lets the dialog be cancelled.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
            stopGametrackerUpdate();
        }
    };

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        public void onCancel(DialogInterface dialog) {
            stopGametrackerUpdate();
        }
    };

    /**
     * The close button's background alpha is set to 1 out of 255, leaving it almost fully
     * transparent over the layout while it still receives clicks.
     */
    private void setListeners() {
        Button buttonClose = (Button) dialog.findViewById(R.id.gameTrackerCloseButton);
        buttonClose.getBackground().setAlpha(1);
        buttonClose.setOnClickListener(onButtonCloseClickListener);

        dialog.setOnDismissListener(dismissListener);
        dialog.setOnCancelListener(cancelListener);
    }

    /**
     * Static accessors for the running flag, so other code can read or change it without holding
     * the dialog instance.
     */
    public static void setIsgametrackerUpdateTimerRunning(boolean isgametrackerUpdateTimerRunning) {
        GameTrackerWithFieldDialog.isgametrackerUpdateTimerRunning = isgametrackerUpdateTimerRunning;
    }

    public static boolean isIsgametrackerUpdateTimerRunning() {
        return isgametrackerUpdateTimerRunning;
    }
}
