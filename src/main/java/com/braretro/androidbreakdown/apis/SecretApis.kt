/*
 * Hands out API addresses that are kept as encrypted constants and decrypted only after the app's
 * signing certificates have been read and hashed. Construction reads the signatures first, and the
 * decryptor is created only when at least one hash was found. Each public getter goes through
 * decriptOrEmpty, which returns an empty string when there is no decryptor or decryption fails. On
 * the first failure it reports the signature hashes to Crashlytics. The companion object lets
 * callers share a single instance built from a Context.
 */
package com.braretro.androidbreakdown.apis

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braretro.androidbreakdown.utils.Encryption
import com.braretro.androidbreakdown.utils.SingletonHolder
import java.security.MessageDigest

class SecretApis(val context: Context) {

    private var logNotSentToFirebase = true

    private val ENCRYPTED_Playlist_URL =
        "hCqvRIg08hIwFrkwBbcM/3IQyFGBpit6MuAYQ4e8tUj7SYRqBprqrtIBHQh0o75r\n"
    private val ENCRYPTED_VideoDetail_URL = "CvIyWlHC2eLJQK8jhn2h4AL4y0CCfhhiV9gjR/Lo9WM=\n"

    private val ENCRYPTED_NewsList_URL =
        "Hoajeq7agYtq8bNClWae5CP+1qMjLwk7d5AHDgy9zWpbudgtO1DWgRhf7JV4Hbc6Vy7V6B40GQpS\nKbSXXp2z3HhMJ8Ftizl2KdJ5TsRn61/GW3w2Zr7Qx0ojEHIyWTjDioPuamqc49Y1PKRbBZ1nfA==\n"

    private val ENCRYPTED_NewsDetail_URL =
        "Hoajeq7agYtq8bNClWae5CP+1qMjLwk7d5AHDgy9zWpOeF/QDoXZU3jHo9PZ2wA1\n"

    private val ENCRYPTED_LessonList_URL =
        "Hoajeq7agYtq8bNClWae5Db+G09f+lIBTQiQ2p971CFqSUyRDHPTl5gwZoMeScDr9QKqx9gSqo2F\n+ImDnrpb/y2y2KrsW7mL/zhBLLrv042sXnQLffmqQnF1Ou+VXTv6yKXwlmh5xIC0gT7fQZEyxA==\n"

    private val ENCRYPTED_VIDEO_API =
        "Anuljxp5IxS4E7Mnjh7ZKmBJgjuGVArJ4I7VvyoLa58k0UbIZt7MbKMELcrrAkXl\n"

    private val ENCRYPTED_CONTENT_API =
        "JzGodnXU1GvH18QJczZIVA3klNiM+bl3jCOlJ0ViIcYvg407+MaT91wFJL4Jbq3L\n"

    /**
     * Cached hex hashes of the signing certificates, filled by getApplicationSignature. It is
     * declared above the init block so that it is initialised before init fills it.
     */
    var signatureList = listOf<String>()
    private var encryption: Encryption? = null

    /**
     * If no signature could be read, encryption stays null and every getter returns an empty
     * string.
     */
    init {
        if (getApplicationSignature(context).isNotEmpty()) {
            encryption = Encryption.getDefault("ENCRYPTION_KEY_PLACEHOLDER")
        } else {
            firebaseLogs("SecretApis_init", "signatureList is empty")
        }
    }

    fun getApiVideos(): String {
        return decriptOrEmpty(ENCRYPTED_VIDEO_API)
    }

    fun getApiContent(): String {
        return decriptOrEmpty(ENCRYPTED_CONTENT_API)
    }

    fun getLessonListURL(): String =
        decriptOrEmpty(ENCRYPTED_LessonList_URL)

    fun getNewsDetailURL(): String =
        decriptOrEmpty(ENCRYPTED_NewsDetail_URL)

    fun getNewsListURL(): String =
        decriptOrEmpty(ENCRYPTED_NewsList_URL)

    fun getVideoDetailURL(): String =
        decriptOrEmpty(ENCRYPTED_VideoDetail_URL)

    fun getPlaylistURL(): String =
        decriptOrEmpty(ENCRYPTED_Playlist_URL)

    /**
     * For example, with two signatures the first failed decryption sets SignatureListSize to "2",
     * signature0 and signature1, and later failures on the same instance send nothing.
     */
    fun decriptOrEmpty(encryptedText: String): String {
        if (encryption == null) return ""
        val decryptOrNull = encryption?.decryptOrNull(encryptedText)
        if (decryptOrNull == null) {
            if (logNotSentToFirebase) {
                firebaseLogs("SignatureListSize", signatureList.size.toString())
                for (index in signatureList.indices) {
                    firebaseLogs("signature$index", signatureList[index])
                }
                logNotSentToFirebase = false
            }
            return ""
        }
        return decryptOrNull
    }


    /**
     * On Android P and newer it hashes all current signers when there are several, and otherwise
     * the certificate lineage. Older versions hash the legacy signatures array. An exception is
     * logged and leaves the list as it was, empty on the first call.
     */
    private fun getApplicationSignature(context: Context): List<String> {
        if (signatureList.isNotEmpty()) return signatureList
        try {
            signatureList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signingInfo = packageInfo.signingInfo
                if (signingInfo.hasMultipleSigners()) {
                    // hash every signer of the APK contents
                    signingInfo.apkContentsSigners.map {
                        val digest = MessageDigest.getInstance("SHA")
                        digest.update(it.toByteArray())
                        bytesToHex(digest.digest())
                    }
                } else {
                    // hash the signing certificate lineage
                    signingInfo.signingCertificateHistory.map {
                        val digest = MessageDigest.getInstance("SHA")
                        digest.update(it.toByteArray())
                        bytesToHex(digest.digest())
                    }
                }
            } else {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                packageInfo.signatures.map {
                    val digest = MessageDigest.getInstance("SHA")
                    digest.update(it.toByteArray())
                    bytesToHex(digest.digest())
                }
            }
        } catch (e: Exception) {
            e.message?.let { firebaseLogs("getApplicationSignature", it) }
        }
        return signatureList
    }

    /**
     * Each byte becomes two uppercase hex digits, so 20 bytes give a 40-character string.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexArray = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
        )
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking with 0xFF stops negative bytes from sign-extending. Byte -1 gives 255, so
            // the high nibble (v ushr 4) is 15 and the low nibble is 15, giving "FF".
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * The key is set before the exception is recorded, so the key goes out with that non-fatal
     * report. Each call sends its own report.
     */
    fun firebaseLogs(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        FirebaseCrashlytics.getInstance().recordException(NullPointerException())
    }

    companion object : SingletonHolder<SecretApis, Context>(::SecretApis)
}
