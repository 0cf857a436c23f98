/*
 * Shows each BadgeDetail as a new BadgeView in a RecyclerView. Tapping any badge runs the same
 * onClick callback, whichever badge was tapped.
 */
package com.braretro.androidbreakdown.badge

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.views.BadgeView

class BadgeAdapter(
    val context: Context,
    var badgeList: List<BadgeDetail>,
    var onClick: () -> Unit
) :
    RecyclerView.Adapter<BadgeAdapter.MyViewHolder>() {

    class MyViewHolder(val badgeView: BadgeView) : RecyclerView.ViewHolder(badgeView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(BadgeView(context))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.badgeView.setBadge(badgeList[position])
        // The listener is set again on every bind and replaces the one from the holder's earlier
        // position. The click ignores the position.
        holder.badgeView.setOnClickListener { onClick() }
    }

    override fun getItemCount() = badgeList.size


}
