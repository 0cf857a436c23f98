/*
 * Shows a list of videos where each row has a normal and an expanded layout, and only the row at
 * mItemPosition is expanded. Tapping a row expands it and calls onClick with a null video. The
 * play button calls onClick with the row's video. addItems swaps in a new list and redraws every
 * row.
 */
package com.braretro.androidbreakdown.videos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.database.Video
import com.braretro.androidbreakdown.databinding.ItemVideoBinding
import com.braretro.androidbreakdown.utils.setUrl

class VideosAdapter(val context: Context, var videoList: List<Video>, var onClick: (Int, Video?) -> Unit) : RecyclerView.Adapter<VideosAdapter.MyViewHolder>() {

    /**
     * Position of the one expanded row; it starts at 0, so the first row is expanded at first.
     */
    private var mItemPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class MyViewHolder(var binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val video = videoList[position]
        holder.binding.txtDetails.text = "This Video Includes:\n\n"
        /**
         * The split is on the literal text "[+]", not a regex. For "A[+]B" the pieces are "A" and
         * "B", and the text becomes the header followed by "AB", with no separator added.
         */
        val details = video.description.split("[+]")
        /**
         * The details block shows only when the description holds at least one "[+]".
         */
        if (details.size > 1) {
            for (detail in details) {
                holder.binding.txtDetails.text = "${holder.binding.txtDetails.text}$detail"
            }
            holder.binding.txtDetails.visibility = View.VISIBLE
        } else {
            holder.binding.txtDetails.visibility = View.GONE
        }
        holder.binding.imgVideo.setUrl(video.imageUrl)
        holder.binding.txtTitle.text = video.title
        holder.binding.imgVideo1.setUrl(video.imageUrl)
        holder.binding.txtTitle1.text = video.title
        if (video.isPurchased) {
            holder.binding.imgChk.setImageResource(R.drawable.ic_checked_rounded)
            holder.binding.imgChk1.setImageResource(R.drawable.ic_checked_rounded)
        } else {
            holder.binding.imgChk.setImageResource(R.drawable.ic_unchecked_rounded)
            holder.binding.imgChk1.setImageResource(R.drawable.ic_unchecked_rounded)
        }
        /**
         * A count of 0 shows "Free"; 5 shows "5 coins".
         */
        holder.binding.txtCoins.text = if (video.coins == 0) "Free" else "${video.coins} coins"
        holder.binding.txtLevel.text = video.getVideoLevelString()

        holder.binding.root.setOnClickListener {
            // Uses the position captured when the row was bound.
            selectVideo(position)
            onClick(position, null)
        }

        holder.binding.btnVideoPlay.setOnClickListener {
            onClick(position, video)
        }

        if (mItemPosition == position) {
            holder.binding.llExpended.visibility = View.VISIBLE
            holder.binding.llNormal.visibility = View.GONE
        } else {
            holder.binding.llExpended.visibility = View.GONE
            holder.binding.llNormal.visibility = View.VISIBLE
        }

    }

    private fun selectVideo(position: Int) {
        notifyItemChanged(position)
        // The old mItemPosition must be notified before it is overwritten, so both rows rebind and
        // swap layouts.
        notifyItemChanged(mItemPosition)
        mItemPosition = position
    }

    fun addItems(videoList: List<Video>) {
        // mItemPosition is not reset, so the same index stays expanded in the new list.
        this.videoList = videoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

}
