package com.braretro.androidbreakdown.coins.buycoins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.views.CoinView

/**
 * One card per SKU, in list order. onClick gets the tapped SkuDetails; the caller decides how to
 * purchase it.
 */
class BuyCoinsAdapter(val context: Context, var skuDetailList: List<SkuDetails>, var onClick: (skuDetails: SkuDetails) -> Unit) :
        RecyclerView.Adapter<BuyCoinsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_buy_coin, parent, false)
        return ViewHolder(listItemView)
    }


    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get the data model based on position
        val skuDetails = skuDetailList[position]
        // The coin amount is derived from the SKU id, not stored separately.
        holder.coinView.setCoinsWithoutAnimation(Utils.getCoin(skuDetails.sku))
        holder.btnPrice.text = "Pay ${skuDetails.price}"
        // Set on every bind, so a recycled holder fires for the item it now shows.
        holder.btnPrice.setOnClickListener {
            onClick(skuDetails)
        }
    }


    override fun getItemCount(): Int {
        return skuDetailList.size
    }


    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The casts throw if the item layout lacks these ids or they are of another type.
         */
        val coinView = itemView.findViewById<View>(R.id.coin_view) as CoinView
        val btnPrice = itemView.findViewById<View>(R.id.btn_price) as Button
    }

}
