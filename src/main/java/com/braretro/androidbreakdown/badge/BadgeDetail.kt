package com.braretro.androidbreakdown.badge

/**
 * isCompleted is stored separately and is never derived from progress and max. Two details are
 * equal when they name the same badge with the same completion, whatever the progress.
 */
data class BadgeDetail(
    var name: String,
    var desc: String,
    var isCompleted: Boolean,
    var progress: Int,
    var max: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is BadgeDetail) {
            return false
        }
        return (this.name == other.name && this.isCompleted == other.isCompleted)
    }

    override fun hashCode() = 31 * name.hashCode() + isCompleted.hashCode()
}
