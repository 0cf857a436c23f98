/*
 * Instances are made only through the companion's getDefault, because the constructor is private;
 * each call builds a new one around the given key.
 */
package com.braretro.androidbreakdown.utils

/**
 * Holds the key that SecretApis sets up. The app's strings stay hidden: no decoder is written
 * here, so decryptOrNull gives null and SecretApis' getters give "".
 */
class Encryption private constructor(private val key: String) {

    fun decryptOrNull(encryptedText: String): String? = null

    companion object {
        fun getDefault(key: String): Encryption = Encryption(key)
    }
}
