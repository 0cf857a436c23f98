/*
 * Holds one resume entry's image link, file format, download link and coin count, each defaulting
 * to empty or zero.
 */
package com.braretro.androidbreakdown.resumetemplates

data class ResumeDetail(
    var imgUrl: String = "",
    var fileFormat: String = "",
    var downloadUrl: String = "",
    var coins: Int = 0
)
