/*
 * Integer ids for bindable variable names; InnerBrLookup maps them back to names.
 */
package com.bramenix.cutmusic2;

public class BR {
  public static final int _all = 0;

  public static final int frag = 1;

  public static final int activity = 2;

  public static final int vm = 3;
}
