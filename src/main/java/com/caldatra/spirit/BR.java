package com.caldatra.spirit;

/**
 * Ids of the bindable properties, as the data-binding compiler writes them: the spirit layouts
 * declare no variables, so there is only _all (0).
 */
public class BR {
  public static final int _all = 0;
}
