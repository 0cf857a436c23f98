/*
 * Checks that SecretApis returns an empty string from each of its URL getters. It also checks that
 * building SecretApis logs the app's signing-certificate list under the FirebaseCrashlytics tag
 * exactly once. The package manager is given one known certificate before construction, so the
 * logged list size and digest are fixed.
 */
package com.braretro.androidbreakdown.apis

import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SecretApisTest {

    @Test
    fun hiddenStringsGiveEmptyAndTheSignatureListIsLoggedOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(byteArrayOf(0)))) }
        val apis = SecretApis(app)
        // A lambda, so each call reads the log as it stands at that moment.
        val reports = { ShadowLog.getLogsForTag("FirebaseCrashlytics") }

        assertEquals("", apis.getPlaylistURL())
        // SHA-1 of the one-byte certificate, as upper-case hex
        assertTrue(reports().last().msg, reports().last().msg.contains(
            "SignatureListSize=1, signature0=5BA93C9DB0CFF93F52B521D7420E43F6EDA2784F"))
        // The count taken after the first getter must not grow across the six other getters, which
        // shows the signature list is reported only once.
        val logged = reports().size
        assertEquals(List(6) { "" }, listOf(apis.getApiVideos(), apis.getApiContent(), apis.getLessonListURL(),
            apis.getNewsDetailURL(), apis.getNewsListURL(), apis.getVideoDetailURL()))
        assertEquals(logged, reports().size)
    }
}
