/*
 * Holds one shortcut's description, category, and Windows and Mac commands.
 */
package com.braretro.androidbreakdown.shortcuts

data class Shortcut (
    var desc: String = "",
    var cmdWin: String = "",
    var cmdMac: String = "",
    var category: String = "",
)
