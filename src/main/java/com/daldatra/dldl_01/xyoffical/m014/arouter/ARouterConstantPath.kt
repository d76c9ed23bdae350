/*
 * ARouter route paths for the main, download and privacy activities.
 */
package com.daldatra.dldl_01.xyoffical.m014.arouter

const val main_activity_path ="/app/mainactivity"
const val down_activity_path ="/app/downactivity"
const val userprivary_activity_path ="/app/userprivaryactivity"
