/*
 * Shared constants for MyContentProvider: its authority, content URI, MIME types and UriMatcher
 * codes. It also holds the column keys used both in ContentValues and as MMKV keys.
 */
package com.daldatra.dldl_01.xyoffical.m014.contentprovider

import android.net.Uri

class ProviderConstant{
    companion object{
        var AUTHORITIES = "com.daldatra.gamebox.hapimarket.contentprovider.MyContentProvider"
            private set
        /**
         * Built once from AUTHORITIES when the companion initialises. AUTHORITIES has a private
         * setter that is never called, so the two stay consistent.
         */
        val Content_uri = Uri.parse("content://"+ AUTHORITIES + "/sourcetype");
        const val Content_type = "vnd.android.cursor.dir/vnd.MyContentProvider.sourcetype"
        var Content_type_item = "vnd.android.cursor.item/vnd.MyContentProvider.sourcetype"
            private set
        var INCOMING_USER_COLLECTION = 1
            private set
        var INCOMING_USER_SINGLE = 2
            private set
        var name = "name"
            private set
        var id = "id"
    }

}
