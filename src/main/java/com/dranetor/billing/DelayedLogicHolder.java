package com.dranetor.billing;

/**
 * Holds logic that is run later, once a billing request has been handled.
 */
public abstract class DelayedLogicHolder {
	
	/**
	 * Runs the delayed logic.
	 * 
	 * @param requestCode is the code that was passed to the billing request
	 */
    public abstract void doLogic(int requestCode);
}
