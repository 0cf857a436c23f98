/*
 * Shows the coin packages offered through the billing client alongside the user's current coin
 * balance. On create it reads the SKU details from the application's billingCoins and sorts them
 * by coin amount using Utils.getCoin. It then shows either the purchase layout with a horizontal
 * snapping list or an error scroll view when no details exist. Tapping an item's button starts the
 * billing flow for that SKU and logs an analytics event with its price. The balance view is filled
 * at once, then refreshed from the user database's live data.
 */
package com.braretro.androidbreakdown.coins.buycoins

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseActivity
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.views.CoinView
import com.android.billingclient.api.SkuDetails

class BuyCoinsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_coins)

        // Descending order puts the package with the most coins first; a null detail list stays
        // null.
        val skuList = baseApplication.billingCoins.getSkuDetailList()?.sortedByDescending {
            Utils.getCoin(it.sku)
        }

        // A null list and an empty list both hide the purchase layout and show the error view.
        if (skuList.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_buy_coins).visibility = View.GONE
            findViewById<ScrollView>(R.id.scroll_buy_coins_error).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_buy_coins).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.scroll_buy_coins_error).visibility = View.GONE
            setUpPriceList(skuList)
        }

        val db = (application as BaseApplication).fireBaseUserDB

        db.liveDataCoins.observe(this) {
            findViewById<CoinView>(R.id.coin_view)?.setCoins(db.getCoins())
        }

        // Sets the balance straight away; the observer above applies later changes through
        // setCoins.
        findViewById<CoinView>(R.id.coin_view).setCoinsWithoutAnimation(db.getCoins())

    }

    private fun setUpPriceList(skuDetailList: List<SkuDetails>) {
        val mAdapter = BuyCoinsAdapter(this, skuDetailList, onClick = {
            baseApplication.billingCoins.launchBillingFlow(this, it)
            Firebase.analytics.logEvent(
                    "coins_pay_click", bundleOf("coins_pay_price" to it.price)
            )
        })
        findViewById<RecyclerView>(R.id.recycler_view_timestamps).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Makes the horizontal list settle on a single item after each fling.
        PagerSnapHelper().attachToRecyclerView(
                findViewById(R.id.recycler_view_timestamps)
        )
    }
}
