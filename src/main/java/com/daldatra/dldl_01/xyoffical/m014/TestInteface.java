/*
 * Package-private interface with one method taking a message string and an int id.
 */
package com.daldatra.dldl_01.xyoffical.m014;

interface TestInteface {
     void setTestName(String msg, int id);
}
