package com.dranetor.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dranetor.R;
import com.dranetor.games.WeekGamesActivity;
import com.dranetor.layout.model.FootballGametracker;

import java.util.HashMap;

public class FootballDrawView extends View {

	private static final String TAG = "DrawView";

	private static final float FIELD_HEIGHT = 63;
	private static final float WIDTH = 320;
	private static final float HEIGHT = 76;
	private static final float TOP_EDGE = 39;
	private static final float MIDDLE_EDGE = 70.5f;
	private static final float LEFT_TOP_FIELD_EDGE = 70;
	private static final float LEFT_BOTTOM_FIELD_EDGE = 33.5f;
	private static final float LEFT_MIDDLE_FIELD_EDGE = 51.75f;
	private static final float BOTTOM_STEP = 2.55f;
	private static final float TOP_STEP = 1.83f;
	private static final int BALL_DISTANCE_TO_LINE = 1;

	private Paint bluePaint = new Paint();
	private Paint yellowPaint = new Paint();

	private Bitmap football;
	
	private HashMap<Integer, Bitmap> downMarkers = new HashMap<Integer, Bitmap>();

	private FootballGametracker tracker;

	/**
	 * Pixels per 320-wide design unit. On Honeycomb and later, width / 800 × 2.5 equals width /
	 * 320, so both branches give the same value; a 1600-pixel display gives 5 either way.
	 */
	private float scale;

	public FootballDrawView(Context context) {
		super(context);
		bluePaint.setColor(Color.BLUE);
		yellowPaint.setColor(Color.YELLOW);
		yellowPaint.setFakeBoldText(true);
		yellowPaint.setTextScaleX(5);
		yellowPaint.setTextSize(14);
		final Drawable ball = getResources().getDrawable(R.drawable.football_small);
		football = ((BitmapDrawable) ball).getBitmap();
		// Display width / 320, as in the constructor below, here from the view's own resources.
		scale = getResources().getDisplayMetrics().widthPixels / (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? 800f : WIDTH);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			scale = (float) (scale * 2.5);
		}
	}
	
	/**
	 * Layout-inflation constructor; it loads the larger football drawable and takes the width from
	 * WeekGamesActivity.getInstance(), which must already exist.
	 */
	public FootballDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bluePaint.setColor(Color.BLUE);
		yellowPaint.setColor(Color.YELLOW);
		yellowPaint.setFakeBoldText(true);
		yellowPaint.setTextScaleX(5);
		yellowPaint.setTextSize(14);
		final Drawable ball = getResources().getDrawable(R.drawable.football);
		football = ((BitmapDrawable) ball).getBitmap();
		int footballFieldWidth = WeekGamesActivity.getInstance().getDisplayWidth();
		float defaultWidth = 320f;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			defaultWidth = 800f;
		}
		scale = footballFieldWidth/defaultWidth;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			scale = (float) (scale * 2.5);
		}
	}

	public void setTracker(FootballGametracker tracker) {
		this.tracker = tracker;
	}

	public FootballGametracker getTracker() {
		return tracker;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (tracker != null) {
			try {
				// A negative line of scrimmage skips both its line and the ball. Possession 1
				// draws the ball left of the line, 2 draws it right, and any other value draws no
				// ball.
				if (tracker.getLos() >= 0) {
					drawLine(canvas, tracker.getLos(), bluePaint);
					if (tracker.getPossession() == 1) {
						drawBall(canvas, tracker.getLos(), true);
					} else if (tracker.getPossession() == 2) {
						drawBall(canvas, tracker.getLos(), false);
					}
				}
				if (tracker.getFirstDown() >= 0) {
					drawLine(canvas, tracker.getFirstDown(), yellowPaint);
				}
				// Runs even when los is negative, because drawDownMarker checks only down; the
				// marker is then placed at that negative yard line.
				drawDownMarker(canvas, tracker.getDown(), tracker.getLos());
			} catch (NullPointerException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Joins the yard line's point on the top edge to its point on the bottom edge. With scale 1,
	 * yard 0 runs from x 70 to x 33.5, yard 50 from 161.5 to 161 (nearly vertical), and yard 100
	 * from 253 to 288.5.
	 */
	private void drawLine(Canvas canvas, int yardLine, Paint paint) {
		paint.setStrokeWidth(scale * 2F);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawLine((LEFT_TOP_FIELD_EDGE + TOP_STEP * yardLine) * scale, (TOP_EDGE)* scale, (LEFT_BOTTOM_FIELD_EDGE + BOTTOM_STEP * yardLine)* scale,
				(TOP_EDGE + FIELD_HEIGHT) * scale, paint);
	}

	/**
	 * xA and xB are the line's x at the top and bottom edges; their midpoint is where the ball is
	 * anchored.
	 */
	private void drawBall(Canvas canvas, float yardLine, boolean direction) {
		float xA = scale * (LEFT_TOP_FIELD_EDGE + TOP_STEP * yardLine);
		float xB = scale * (LEFT_BOTTOM_FIELD_EDGE + BOTTOM_STEP * yardLine);
		float fY = 65.5f * scale;
		float fix;
		if (direction) {
			fix = (-BALL_DISTANCE_TO_LINE - football.getWidth()) * scale;
		} else {
			fix = (football.getWidth() + BALL_DISTANCE_TO_LINE) * scale;
		}
		final int xABottom;
		final int xBBottom;

		// the ball sits on the side of the line given by the direction
		if (direction) {
			// When direction is true, fix is negative, so the rect spans from the midpoint minus
			// half of (ball width + 1) × scale up to the midpoint. (direction ? -1 : 1) / 2 is
			// integer division and equals 0. The rect's height is twice getHeight() / 4 × scale,
			// centred on fY.
			xABottom = (int) ((xB - xA) / 2 + xA + fix / 2);
			xBBottom = (int) ((direction ? -1 : 1) / 2 + ((xB - xA) / 2 + xA));
			canvas.drawBitmap(football, null, new Rect(xABottom, (int) (fY - football.getHeight() / 4 * scale), xBBottom,
					(int) (football.getHeight() / 4 * scale + fY)), null);
		} else {
			xABottom = (int) ((direction ? -1 : 1) / 2 + ((xB - xA) / 2 + xA));
			xBBottom = (int) ((xB - xA) / 2 + xA + fix / 2);
			canvas.drawBitmap(football, null, new Rect(xABottom, (int) (fY - football.getHeight() / 4 * scale), xBBottom,
					(int) (football.getHeight() / 4 * scale + fY)), null);
		}
	}

	private void drawTextForHalfTimeFinal(Canvas canvas, String textToDraw) {
		canvas.drawText(textToDraw, LEFT_MIDDLE_FIELD_EDGE * scale, MIDDLE_EDGE * scale, yellowPaint);
	}

	private void drawDownMarker(Canvas canvas, int down, int yardLine) {
		if (down >= 0) {
			// Decoded bitmaps are cached per down value, so each marker is decoded only on first
			// use.
			Bitmap bitmap = downMarkers.get(down);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(), getImageMarker(down));
				downMarkers.put(down, bitmap);
			}
			// Centres the unscaled marker bitmap on the line's top-edge x, with its bottom 2 ×
			// scale below the top edge.
			float left = (LEFT_TOP_FIELD_EDGE + TOP_STEP * yardLine) * scale - (bitmap.getWidth() / 2);
			float top = TOP_EDGE * scale - bitmap.getHeight() + 2 * scale;
			canvas.drawBitmap(bitmap, left, top, null);
		}
	}
	
	protected void onDetachFromWindow() {
		football.recycle();
		for(Bitmap bitmap : downMarkers.values()) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}
	
	/**
	 * Downs 2 to 4 get their own marker; 1, 0 and every other value fall back to marker_1.
	 */
	private int getImageMarker(int down) {
		int resource = R.drawable.marker_1;
		switch (down) {
			case 1:
				break;
			case 2:
				resource = R.drawable.marker_2;
				break;
			case 3:
				resource = R.drawable.marker_3;
				break;
			case 4:
				resource = R.drawable.marker_4;
				break;
		}
		return resource;
	}

}
