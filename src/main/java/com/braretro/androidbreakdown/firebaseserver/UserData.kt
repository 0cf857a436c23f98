/*
 * Holds one user's record as mapped to and from Firestore: coin balance, purchased lesson codes,
 * video ids and last interview question number. FirebaseUserDB mutates its properties directly.
 */
package com.braretro.androidbreakdown.firebaseserver

class UserData {
    var coins = 0
    var purchasedLessons = mutableListOf<Int>()
    var purchasedVideos = mutableListOf<String>()
    var lastInterviewQANumber = 0

    constructor() //empty constructor for firebase serialization

    constructor(coins: Int, purchasedLessons: MutableList<Int>, purchasedVideos: MutableList<String>, lastInterviewQANumber: Int) {
        this.coins = coins
        this.purchasedLessons = purchasedLessons
        this.purchasedVideos = purchasedVideos
        this.lastInterviewQANumber = lastInterviewQANumber
    }
}
