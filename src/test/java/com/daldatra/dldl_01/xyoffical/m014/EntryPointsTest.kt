/*
 * Covers two entry points the system creates without an activity. The first is the app's content
 * provider, exercised through the resolver for insert, query, update, delete and URI types. The
 * second is androidx Startup, which must run the crash-reporting initializer eagerly and let Bugly
 * send a request. rows() is the shared reader and also fixes the provider's column layout.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.content.ContentValues
import android.net.Uri
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.daldatra.dldl_01.xyoffical.m014.contentprovider.MyContentProvider
import com.daldatra.dldl_01.xyoffical.m014.contentprovider.ProviderConstant
import com.daldatra.dldl_01.xyoffical.m014.init.CrashReportInitializer
import com.tencent.bugly.crashreport.CrashReport
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EntryPointsTest {
    private fun rows(uri: Uri): List<List<String>> {
        // Queries with no projection and checks the two columns. It then reads rows as string
        // pairs until moveToNext returns false, where the sequence ends on null.
        TestSupport.app().contentResolver.query(uri, null, null, null, null)!!.use { c ->
            assertEquals(listOf("id", "name"), c.columnNames.toList())
            return generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1)) else null }.toList()
        }
    }

    @Test
    fun contentProviderKeepsRows() {
        val resolver = TestSupport.app().contentResolver
        val all = ProviderConstant.Content_uri
        val five = Uri.withAppendedPath(all, "5")
        resolver.insert(all, ContentValues().apply { put("id", 5); put("name", "x") })
        assertTrue(rows(all).contains(listOf("5", "x")))
        assertEquals(listOf(listOf("5", "x")), rows(five))

        // Updates work with both a bound selection argument and an inline one, and each touches
        // one row.
        assertEquals(1, resolver.update(all, ContentValues().apply { put("name", "y") }, "id=?", arrayOf("5")))
        assertEquals(listOf(listOf("5", "y")), rows(five))
        assertEquals(1, resolver.update(all, ContentValues().apply { put("name", "z") }, "id=5", null))
        assertEquals(listOf(listOf("5", "z")), rows(five))
        assertEquals(1, resolver.delete(all, "id=5", arrayOf()))
        assertFalse(rows(all).any { it[0] == "5" })

        assertEquals(ProviderConstant.Content_type, resolver.getType(all))
        assertEquals(ProviderConstant.Content_type_item, resolver.getType(five))
        // Any path other than the table or a single row must throw rather than return a type.
        try {
            resolver.getType(Uri.parse("content://" + ProviderConstant.AUTHORITIES + "/other"))
            fail("an unknown URI has no type")
        } catch (expected: Exception) {
        }

        // a later start of the provider reads back the entry stored on the first
        val one = Uri.withAppendedPath(all, "1")
        // Row 1 exists before this test inserts anything, and it must survive a second provider
        // creation without being duplicated or lost.
        val stored = rows(one)
        assertEquals(1, stored.size)
        Robolectric.buildContentProvider(MyContentProvider::class.java).create(ProviderConstant.AUTHORITIES)
        assertEquals(stored, rows(one))
    }

    @Test
    fun startupRunsCrashReporting() {
        MockWebServer().use { server ->
            // Bugly reports to this machine, not to its own server
            CrashReport.setServerUrl(server.url("/").toString())
            // Android creates the manifest's providers as the app starts
            Robolectric.setupContentProvider(InitializationProvider::class.java, TestSupport.app().packageName + ".androidx-startup")
            assertTrue(AppInitializer.getInstance(TestSupport.app()).isEagerlyInitialized(CrashReportInitializer::class.java))
            assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
            // Waits up to 20 s for any request; null means Bugly never reported.
            assertNotNull("Bugly reported its start", server.takeRequest(20, TimeUnit.SECONDS))
        }
    }
}
