/*
 * Ids of the binding variables; DataBinderMapperImpl maps 0 and 1 back to these names.
 */
package com.daldatra.dldl_01.xyoffical.m014;

public class BR {
  public static final int _all = 0;

  public static final int downinfo = 1;
}
