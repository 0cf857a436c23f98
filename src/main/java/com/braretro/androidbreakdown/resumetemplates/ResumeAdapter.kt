/*
 * Shows each ResumeDetail in a RecyclerView row as an image and reports taps to the caller through
 * onClick. RecyclerView builds rows with onCreateViewHolder, fills them with onBindViewHolder, and
 * sizes the list with getItemCount, and all three read the same resumeList.
 */
package com.braretro.androidbreakdown.resumetemplates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.utils.setUrl

class ResumeAdapter(
    val context: Context,
    var resumeList: List<ResumeDetail>,
    var onClick: (data: ResumeDetail, position: Int) -> Unit
) : RecyclerView.Adapter<ResumeAdapter.MyViewHolder>() {
    class MyViewHolder(val view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val imgResume: ImageView = view.findViewById(R.id.img_resume)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_resume, parent, false) as LinearLayout
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = resumeList[position]
        holder.imgResume.setUrl(data.imgUrl)

        // The listener captures this row's data and its index at bind time.
        holder.view.setOnClickListener {
            onClick.invoke(data, position)
        }
    }

    override fun getItemCount(): Int {
        return resumeList.size
    }
}
