package com.b.a;

/**
 * Stand-in for the crash-reporting kit (Crashlytics) under its obfuscated name.
 */
public class a_2 {
}
