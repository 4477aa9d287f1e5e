/*
 * Holds the Umeng app key as a public, mutable static string.
 */
package com.bramenix.cutmusic2.config;

public class InitUmConfig {
    public static String appKey = "YOUR_UMENG_APP_KEY";
}
