package com.braretro.androidbreakdown.badge

/**
 * isCompleted is stored separately and is never derived from progress and max.
 */
data class BadgeDetail(
    var name: String,
    var desc: String,
    var isCompleted: Boolean,
    var progress: Int,
    var max: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return (this.isCompleted == (other as BadgeDetail).isCompleted)
    }
}
