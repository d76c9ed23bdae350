package com.daldatra.dldl_01.xyoffical.m014

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity()
