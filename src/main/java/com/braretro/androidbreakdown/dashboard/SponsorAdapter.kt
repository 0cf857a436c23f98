package com.braretro.androidbreakdown.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.firebaseserver.remoteconfig.SponsorLink
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.setUrl

/**
 * Shows one banner per SponsorLink; tapping it opens its link in the browser.
 */
class SponsorAdapter(
    val context: Context,
    var imageList: List<SponsorLink>
) : RecyclerView.Adapter<SponsorAdapter.ViewHolder>() {

  // Main Entry Point of the Adapter
  // Create an Instance of XML and returns View of the XML for ViewHolder
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val listItemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dashboard, parent, false)
    return ViewHolder(listItemView)
  }

  // Involves populating data into the item through holder
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Get the data model based on position
    holder.imgBanner.setUrl(imageList[position].banner)
    // Reads the link at click time from the current list.
    holder.imgBanner.setOnClickListener {
      var uri = imageList[position].link

      // An empty link makes the banner do nothing on tap.
      if (uri.isEmpty()) return@setOnClickListener

      if (!uri.startsWith("http://") && !uri.startsWith("https://"))
        uri = "http://" + uri

      Utils.openInWeb(context, uri)
    }
  }

  // Returns the total count of items in the list
  override fun getItemCount(): Int {
    return imageList.size
  }

  /**
   * Replaces the whole list and redraws every item; there is no diffing.
   */
  fun setList(newImageList: List<SponsorLink>) {
    this.imageList = newImageList
    notifyDataSetChanged()
  }

  // Provide a direct reference to each of the views within a data item
  // Used to cache the views within the item layout for fast access
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgBanner = itemView.findViewById<ImageView>(R.id.img_banner)
  }

}
