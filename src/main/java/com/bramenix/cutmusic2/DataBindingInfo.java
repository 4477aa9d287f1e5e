/*
 * Declares an empty public class with no fields or methods at all.
 */
package com.bramenix.cutmusic2;

public class DataBindingInfo {
}
