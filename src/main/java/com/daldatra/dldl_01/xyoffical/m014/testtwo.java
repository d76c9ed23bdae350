/*
 * Holds one private boolean, netDebug, initialised to true, and has no methods.
 */
package com.daldatra.dldl_01.xyoffical.m014;

public class testtwo {

    private boolean netDebug = true;

}
