package com.braretro.androidbreakdown.shortcuts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import java.util.Locale

/**
 * shortcutList is the unfiltered source for searching; filteredShortcutList is what the rows show.
 */
class ShortcutListAdapter(var context: Context, var shortcutList: List<Shortcut>) :
    RecyclerView.Adapter<ShortcutListAdapter.ViewHolder>() {

    var filteredShortcutList: List<Shortcut> = shortcutList
    /**
     * Rows show Windows commands until a chip changes this.
     */
    var osChipIntId:Int = R.id.chip_os_windows

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtCategory: TextView = itemView.findViewById(R.id.txt_category)
        var txtDesc: TextView = itemView.findViewById(R.id.txt_desc)
        var txtCmd: TextView = itemView.findViewById(R.id.txt_cmd)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_shortcut, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return filteredShortcutList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtCategory.text = filteredShortcutList[position].category
        holder.txtDesc.text = filteredShortcutList[position].desc
        if (osChipIntId == R.id.chip_os_windows) {
            holder.txtCmd.text = filteredShortcutList[position].cmdWin
        }else{
            holder.txtCmd.text = filteredShortcutList[position].cmdMac
        }
    }

    fun setList(shortcutList: List<Shortcut>) {
        // Both lists are replaced, so later searches run over the new list.
        this.shortcutList = shortcutList
        this.filteredShortcutList = shortcutList
        notifyDataSetChanged()

    }

    fun setOS(checkedId: Int) {
        this.osChipIntId = checkedId
        notifyDataSetChanged()
    }



    fun getFilter(): Filter? {
        return object : Filter() {
            /**
             * Invoked in a worker thread to filter the data according to the
             * constraint.
             * @param charSequence the constraint passed to perform filtering
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults? {

                val charString = charSequence.toString()
                val results = FilterResults()
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    results.values = shortcutList
                } else {
                    val filteredList: MutableList<Shortcut> = ArrayList()
                    for (shortcut: Shortcut in shortcutList) {
                        // Matching is case-insensitive on desc only, so "copy" finds "Copy File".
                        if (shortcut.desc.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(shortcut)
                        }
                    }
                    results.values = filteredList
                }
                // The rows' list is only replaced in publishResults, on the UI thread.
                return results
            }

            /**
             * Invoked in the UI thread to publish the filtering results in the
             * user interface.
             * @param charSequence the constraint used to filter the data
             * @param filterResults the results of the filtering operation
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults?) {
                // Runs on the UI thread, where the adapter can be safely refreshed.
                @Suppress("UNCHECKED_CAST")
                filteredShortcutList = filterResults!!.values as List<Shortcut>
                notifyDataSetChanged()
            }
        }
    }

}
