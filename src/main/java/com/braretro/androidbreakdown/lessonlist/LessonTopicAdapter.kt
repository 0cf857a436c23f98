/*
 * Shows topics as a list with each one's lesson count, and keeps track of a single selected row
 * that it highlights. Tapping a new row moves the highlight and writes the topic into the optional
 * header text. The same tap hides the chips through the listener and then passes the topic to the
 * onClick callback. setList swaps in a new list, clears the selection and resets the header.
 */
package com.braretro.androidbreakdown.lessonlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.database.Topic

class LessonTopicAdapter(
    val context: Context,
    val txtTopicSelected: TextView?,
    val topicList: List<Topic>,
    val listener: OnSelectListener,
    var onClick: (Topic) -> Unit
) : RecyclerView.Adapter<LessonTopicAdapter.ViewHolder>() {

    /**
     * Starts as the constructor list and is later replaced by setList; item count and binding read
     * only this field, never topicList.
     */
    var topicListFiltered: List<Topic> = topicList
    /**
     * NO_POSITION means no row is chosen, which is what isSelected checks.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llParent: LinearLayout = itemView.findViewById(R.id.ll_parent)
        val txtTopic: TextView = itemView.findViewById(R.id.txt_topic)
        val txtLessonCount: TextView = itemView.findViewById(R.id.txt_lesson_count)
    }

    interface OnSelectListener {
        fun hideChips()
        fun showChips()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_topic, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return topicListFiltered.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = topicListFiltered[position]
        holder.txtTopic.text = item.topic.capitalize()
        holder.txtLessonCount.text = "-\n${item.lessonCount} Lessons"

        holder.llParent.setOnClickListener(object:View.OnClickListener {
            override fun onClick(view: View) {

                // Tapping the row that is already selected returns early, so the header, chips and
                // callback are not triggered a second time.
                if (selectedPosition == position)
                    return

                selectTopic(position)
                setTopicSelected(item.topic)
                showToolbarUI(false)


                onClick.invoke(item)
            }
        })

        // The background is set on every bind because holders are recycled, and a reused view
        // would otherwise keep the previous row's highlight.
        if( position == selectedPosition ) {
            holder.llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.item_selected))
        } else {
            holder.llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorOnPrimary))
        }
    }

    private fun selectTopic(position: Int) {
        // Both the old and the new row are rebound; the rebind runs on a later layout pass, so it
        // already sees the selectedPosition assigned below.
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position
    }

    private fun setTopicSelected(topic: String) {
        txtTopicSelected?.text = "Topics: ${topic.capitalize()}"
    }

    fun setList(topicList: List<Topic>) {
        // Clearing the selection stops an old index from highlighting an unrelated topic in the
        // new list.
        selectedPosition = RecyclerView.NO_POSITION
        topicListFiltered = topicList
        notifyDataSetChanged()
        // capitalize only changes the first letter, so the header reads "Topics: All" or "Topics:
        // No topics available".
        setTopicSelected(if(topicListFiltered.isEmpty()) "no topics available" else "all")
    }

    fun isSelected(): Boolean {
       return selectedPosition != RecyclerView.NO_POSITION
    }

    fun showToolbarUI(show: Boolean) {
        if (show) {
            listener.showChips()
        } else {
            listener.hideChips()
        }
    }
}
