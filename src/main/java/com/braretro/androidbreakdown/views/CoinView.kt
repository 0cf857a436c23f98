/*
 * Keeps the last value asked for in coins and shows it in txt_coins. setCoinsWithoutAnimation
 * writes it at once. setCoins counts the text from the stored value to the new one over 1000 ms.
 */
package com.braretro.androidbreakdown.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.braretro.androidbreakdown.R

/**
 * Shows a coin balance (layout view_coin). setCoins counts up or down from the shown value;
 * setCoinsWithoutAnimation shows the value at once.
 */
class CoinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val txtCoins: TextView
    private var coins = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_coin, this, true)
        txtCoins = findViewById(R.id.txt_coins)
        txtCoins.text = coins.toString()
    }

    fun setCoinsWithoutAnimation(coins: Int) {
        this.coins = coins
        txtCoins.text = coins.toString()
    }

    fun setCoins(coins: Int) {
        val animator = ValueAnimator.ofInt(this.coins, coins)
        animator.duration = 1000
        animator.addUpdateListener { txtCoins.text = it.animatedValue.toString() }
        animator.start()
        // Stored as soon as the animation starts, so coins holds the target, and the next setCoins
        // counts from that target rather than from the number on screen.
        this.coins = coins
    }
}
