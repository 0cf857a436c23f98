/*
 * Holds one result row of the topic queries: a topic name and its lesson count.
 */
package com.braretro.androidbreakdown.database

data class Topic(val topic: String, val lessonCount: Int)
