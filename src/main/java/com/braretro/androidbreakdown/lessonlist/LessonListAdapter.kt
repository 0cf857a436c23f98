/*
 * A RecyclerView adapter that shows lessons as rows, with exactly one index marked as expanded so
 * that row alone shows its time, level, coins, divider and continue button. Binding reads
 * lessonListFiltered and compares each position with mItemPosition. selectLesson and
 * scrollToPosition move that index and ask the RecyclerView to rebind both the old and new rows.
 * setList swaps in a new list and resets the expansion to the first row.
 */
package com.braretro.androidbreakdown.lessonlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.database.Lesson

class LessonListAdapter(var context: Context, val lessonList: List<Lesson>, val onItemClick: (Lesson) -> Unit) : RecyclerView.Adapter<LessonListAdapter.ViewHolder>() {

    /**
     * Binding and the item count read this list; setList replaces it and leaves lessonList
     * unchanged.
     */
    var lessonListFiltered = lessonList
    /**
     * Index of the single expanded row; it starts at 0, so the first row opens expanded.
     */
    private var mItemPosition = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clMain = itemView.findViewById<ConstraintLayout>(R.id.cl_main)
        var txtLessonName = itemView.findViewById<TextView>(R.id.txt_lesson_name)
        var txtCoins = itemView.findViewById<TextView>(R.id.txt_coins)
        var txtTime = itemView.findViewById<TextView>(R.id.txt_video_played)
        var txtLevel = itemView.findViewById<TextView>(R.id.txt_level)
        var btnContinue = itemView.findViewById<TextView>(R.id.btn_continue)
        var imgChk = itemView.findViewById<ImageView>(R.id.img_chk)
        var viewLine = itemView.findViewById<View>(R.id.view_line)
        var txtLang = itemView.findViewById<TextView>(R.id.txt_lang)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_expended_lesson_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lesson: Lesson = this.lessonListFiltered[position]

        holder.txtLessonName.text = lesson.lessonName
        holder.txtLevel.text =  lesson.getLessonLevelString()
        holder.txtLang.text = lesson.lang.capitalize()

        // Tapping the row body only changes which row is expanded, while the continue button below
        // passes the lesson to the callback.
        holder.clMain.setOnClickListener { selectLesson(position) }
        holder.btnContinue.setOnClickListener { onItemClick.invoke(lesson) }
        if (lesson.isLessonCompleted) holder.imgChk.setImageResource(R.drawable.ic_checked_rounded) else holder.imgChk.setImageResource(R.drawable.ic_unchecked_rounded)
        val coinText = "${lesson.coins} coins"
        holder.txtCoins.text = if (lesson.isLessonPurchased) "$coinText (Already paid)" else coinText

        // Each bind sets all five views to VISIBLE or GONE, because a recycled holder keeps the
        // visibility left by its previous row.
        if (mItemPosition == position) {
            holder.txtTime.visibility = View.VISIBLE
            holder.btnContinue.visibility = View.VISIBLE
            holder.txtLevel.visibility = View.VISIBLE
            holder.viewLine.visibility = View.VISIBLE
            holder.txtCoins.visibility = View.VISIBLE
        } else {
            holder.txtTime.visibility = View.GONE
            holder.btnContinue.visibility = View.GONE
            holder.txtLevel.visibility = View.GONE
            holder.viewLine.visibility = View.GONE
            holder.txtCoins.visibility = View.GONE
        }
    }

    /**
     * The rebind runs on a later layout pass, after mItemPosition is updated, so going from 2 to 5
     * collapses row 2 and expands row 5.
     */
    fun selectLesson(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(mItemPosition)
        mItemPosition = position
    }

    override fun getItemCount(): Int {
        return lessonListFiltered.size
    }

    // Scrolls to the first lesson not yet purchased, or to the top when none is found or selectTop is set
    fun scrollToPosition(recyclerView: RecyclerView?, selectTop: Boolean = false) {
        var index =
            if (selectTop) 0 else lessonListFiltered.indexOf(lessonListFiltered.firstOrNull { !it.isLessonPurchased })
        if (index == -1) index = 0
        recyclerView?.smoothScrollToPosition(index)
        // Also expands the lesson scrolled to, and still does so when recyclerView is null.
        selectLesson(index)
    }

    fun setList(lessonList: List<Lesson>) {
        // Reset first so the expanded index never points past the end of a shorter new list.
        mItemPosition = 0
        lessonListFiltered = lessonList
        notifyDataSetChanged()
    }
}
