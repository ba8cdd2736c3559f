/*
 * An enum with no constants, so values() returns an empty array.
 */
package com.dranetor.layout.model;

public enum Team {
}
