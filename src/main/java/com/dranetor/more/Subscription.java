package com.dranetor.more;

/**
 * An item of the user's subscriptions, as DataModel lists them.
 */
public class Subscription {
}
