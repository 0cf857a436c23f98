/*
 * Wraps a list of strings in a data class whose list is reassignable.
 */
package com.braretro.androidbreakdown.database

data class VideoDetails(var list: List<String>)
