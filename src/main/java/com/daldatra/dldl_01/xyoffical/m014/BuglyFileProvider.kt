/*
 * An empty FileProvider subclass that behaves exactly like FileProvider.
 */
package com.daldatra.dldl_01.xyoffical.m014

import androidx.core.content.FileProvider

class BuglyFileProvider : FileProvider() {
}
