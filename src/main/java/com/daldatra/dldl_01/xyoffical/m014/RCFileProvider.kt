/*
 * Declares an empty FileProvider subclass that keeps all inherited behaviour.
 */
package com.daldatra.dldl_01.xyoffical.m014

import androidx.core.content.FileProvider

class RCFileProvider : FileProvider() {
}
