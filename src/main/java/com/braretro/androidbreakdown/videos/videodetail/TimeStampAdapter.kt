/*
 * Shows each timestamp entry as a row with its time and the text after it, and passes the time of
 * a tapped row to the onClick callback.
 */
package com.braretro.androidbreakdown.videos.videodetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.braretro.androidbreakdown.databinding.ItemVideoTimestampBinding

class TimeStampAdapter(
    val context: Context,
    var timeStampList: List<String>,
    var onClick: (time: String) -> Unit
) :
    RecyclerView.Adapter<TimeStampAdapter.MyViewHolder>() {

    class MyViewHolder(var binding: ItemVideoTimestampBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemVideoTimestampBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return timeStampList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val timeStampString = timeStampList[position].trim()
        // Takes the text between "+ " and the first "~", so "+ 01:30~Intro" gives "01:30"; every
        // entry needs a "~" after it, or substring throws.
        val timeStamp = timeStampString.substring(
            timeStampString.indexOf("+ ") + 2,
            timeStampString.indexOf("~")
        )

        holder.binding.txtTimestamp.text = timeStamp
        // The part after the first "~", up to any second one: "Intro" in the example above.
        holder.binding.txtTimestampDetails.text = timeStampString.split("~")[1]

        holder.binding.root.setOnClickListener {
            onClick(timeStamp)
        }
    }
}
