/*
 * Converts between date strings and Date objects using SimpleDateFormat patterns supplied by the
 * caller, through one lazily created shared instance. DateChangeFormat chains the parse and format
 * methods to reformat a string.
 */
package com.dranetor.layout.model.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GameDateFormatter {
	
	public static final String TAG = "GameDateFormatter";
	
	private static volatile GameDateFormatter instance = null;
	
	/**
	 * Uses double-checked locking: the lock is taken only while instance is still null, and the
	 * volatile field lets other threads see the finished object.
	 */
	public static GameDateFormatter getInstance() {

		if (instance == null) {
			synchronized (GameDateFormatter.class) {
				if (instance == null) {
					instance = new GameDateFormatter();
				}
			}
		}

		return instance;
	}
	
	public Date StringToDateFormat(String strDate, String format){
		SimpleDateFormat df = new SimpleDateFormat(format);
		Date date = null;
		try {
			// On a ParseException the error is logged and null is returned; for example, "abc"
			// with "MM/dd/yyyy" gives null.
			date = df.parse(strDate);
		} catch (ParseException e) {
			Log.e(TAG, e.getMessage());
		}
		return date;
	}
	
	public StringBuilder DateToStringFormat(Date inputDate, String format){
		SimpleDateFormat df = new SimpleDateFormat(format);
		StringBuilder str = new StringBuilder(df.format(inputDate));
		return str;
	}
	
	/**
	 * Parses with inputFormat, then formats with outputFormat. For example, "03/05/2012" with
	 * "MM/dd/yyyy" formatted as "yyyy-MM-dd" gives "2012-03-05". A date that doesn't parse is
	 * returned as it is.
	 */
	public StringBuilder DateChangeFormat(String strDate, String inputFormat, String outputFormat){
		Date date = instance.StringToDateFormat(strDate, inputFormat);
		if (date == null) {
			return new StringBuilder(strDate);
		}
		return instance.DateToStringFormat(date, outputFormat);
	}
	
}
