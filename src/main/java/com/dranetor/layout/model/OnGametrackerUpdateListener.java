/*
 * Declares two callbacks, one before an update and one after it that receives an untyped Object.
 */
package com.dranetor.layout.model;

public interface OnGametrackerUpdateListener{
	public void beforeUpdate();
	public void afterUpdate(Object object);
}
