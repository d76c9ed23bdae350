/*
 * Empty class with no members; nothing in it runs or holds state.
 */
package com.daldatra.dldl_01.xyoffical.m014;

public class DataBindingTriggerClass {
}
