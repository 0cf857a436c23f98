/*
 * Adapts a list of strings into swipe cards. Position 0 is styled as the question card, with the
 * primary background and surface-coloured text. Every later position is an answer card, labelled
 * with its position as the number. `getView` inflates a fresh card on every call and never reuses
 * `convertView`. The count is the list size, and each item id is simply its position.
 */
package com.braretro.androidbreakdown.interviewquestions

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braretro.androidbreakdown.R

class InterviewQAAdapter(
    var context: Context,
    var interviewQAList: List<String>
) : BaseAdapter() {

    /**
     * `parent` must be non-null. The card is inflated against it without being attached, so the
     * layout params come from the parent.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_interview_qa, parent, false)
        val llParent = item.findViewById<LinearLayout>(R.id.ll_parent)
        val txtHeading = item.findViewById<TextView>(R.id.txt_heading)
        val txtQue = item.findViewById<TextView>(R.id.txt_que)
        val txtAns = item.findViewById<TextView>(R.id.txt_ans)
        val txtNum = item.findViewById<TextView>(R.id.txt_num)
        // For the list ["Q", "A1", "A2"], position 0 shows "Q" under "Question", and position 1
        // shows "A1" with the number "1" under "Answer".
        if(position == 0){
            llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            txtHeading.text = "Question"
            txtQue.text = interviewQAList[position]
            txtHeading.setTextColor(ContextCompat.getColor(context, R.color.colorSurface))
            txtQue.setTextColor(ContextCompat.getColor(context, R.color.colorSurface))
            txtQue.visibility = View.VISIBLE
            txtAns.visibility = View.GONE
            txtNum.visibility = View.GONE
        }else{
            // The answer branch clears the question styling, so every card gets consistent colours
            // and visibility.
            llParent.setBackgroundColor(Color.TRANSPARENT)
            txtHeading.text = "Answer"
            txtNum.text = position.toString()
            txtAns.text = interviewQAList[position]
            txtHeading.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
            txtQue.setTextColor(Color.TRANSPARENT)
            txtAns.visibility = View.VISIBLE
            txtQue.visibility = View.GONE
            txtNum.visibility = View.VISIBLE
        }
        return item
    }

    override fun getItem(position: Int): String {
        return interviewQAList[position]
    }

    override fun getCount(): Int {
        return interviewQAList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
