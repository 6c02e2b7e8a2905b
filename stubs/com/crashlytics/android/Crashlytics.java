package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit (Crashlytics).
 */
public class Crashlytics {
}
