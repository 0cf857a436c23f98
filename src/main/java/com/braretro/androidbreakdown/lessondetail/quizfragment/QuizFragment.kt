/*
 * Builds a quiz screen by reading the current lesson's detail text as XML with a pull parser. In
 * document order, img adds an image, que adds a question line, ans adds a lettered answer view,
 * and correctmsg and wrongmsg store the feedback text. Every view is appended to
 * ll_main_container. Choosing an answer opens QuizDialogFragment with the matching outcome and
 * message.
 */
package com.braretro.androidbreakdown.lessondetail.quizfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.lessondetail.LessonDetailActivity
import com.braretro.androidbreakdown.utils.setUrl
import com.braretro.androidbreakdown.views.CustomQuizTextView

import java.io.StringReader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class QuizFragment : Fragment() {

    /**
     * These are set only from the correctmsg and wrongmsg tags. If a tag is absent, opening that
     * dialog throws UninitializedPropertyAccessException.
     */
    lateinit var correctMsg: String
    lateinit var wrongMsg: String
    // 65 is 'A'; answer labels count up from it
    var ansCount: Int = 65

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_quiz, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field outlives the view, so the labels restart at A each time the view is rebuilt.
        // For example, three answers become A, B, C from 65, 66, 67.
        ansCount = 65

        // Hides the host's tap-to-continue prompt; the cast expects LessonDetailActivity.
        activity?.let { activity ->
            (activity as LessonDetailActivity).showTapToContinue(false)
        }

        val activity = requireActivity() as LessonDetailActivity
        val lesson = activity.getLessonDetail()

        xmlParser(lesson.detail)

        requireView().findViewById<TextView>(R.id.txt_title).text = lesson.title
    }

    private fun xmlParser(text: String?) {
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val xpp = factory.newPullParser()
        xpp.setInput(StringReader(text))

        var eventType = xpp.eventType
        // tempString is cleared at every start tag, so nested markup keeps only the text after the
        // last opening tag. For example, <que>Hi <b>x</b> there</que> yields "x there". correctAns
        // holds the correct attribute of the latest ans tag until its end tag is reached.
        var tempString = ""
        var correctAns = ""

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // name is null for text events, so tag names are matched only for start and end tags.
            val tagName = xpp.name
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    tempString = ""
                    when (tagName) {
                        "img" -> {
                            val imageSrc = xpp.getAttributeValue(null, "src")
                            this.addImage(imageSrc)
                        }
                        "ans" -> correctAns = xpp.getAttributeValue(null, "correct")
                    }
                }
                XmlPullParser.TEXT -> {
                    tempString = tempString + xpp.text
                }
                XmlPullParser.END_TAG -> {
                    when (tagName) {
                        "que" -> this.addText(tempString)
                        "ans" -> this.addAns(correctAns, tempString)
                        "correctmsg" -> this.correctMsg = tempString
                        "wrongmsg" -> this.wrongMsg = tempString
                    }
                }
            }

            // Advances one event; the loop ends at END_DOCUMENT.
            eventType = xpp.next()
        }
        println("End document")
    }

    fun onTap() {
    }

    private fun addAns(correctAns: String, tempText: String) {

        val context = requireContext()
        val customQuizTextView = CustomQuizTextView(context)
        // The counter becomes a letter, so 66 gives "B". It is incremented after the view is
        // added, so the next answer gets the following letter.
        customQuizTextView.setCount(ansCount.toChar().toString())
        customQuizTextView.setText(tempText)
        customQuizTextView.setCorrect(correctAns)
        // Passes the two dialog callbacks to the answer view, the correct-dialog one first and the
        // wrong-dialog one second.
        customQuizTextView.setOnSelect({
            showCorrectDialog()
        }, {
            showWrongDialog()
        })
        requireView().findViewById<LinearLayout>(R.id.ll_main_container)
            .addView(customQuizTextView)
        ansCount++
    }

    private fun showWrongDialog() {

        // Each tap creates a fresh sheet with outcome false and the wrong message, shown with no
        // tag.
        val bottomSheetDialog = QuizDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean(QuizDialogFragment.TXT_STATUS, false)
        bundle.putString(QuizDialogFragment.TXT_MSG, wrongMsg)
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(requireActivity().supportFragmentManager, null)
    }

    fun showCorrectDialog() {
        val bottomSheetDialog = QuizDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean(QuizDialogFragment.TXT_STATUS, true)
        bundle.putString(QuizDialogFragment.TXT_MSG, correctMsg)
        bottomSheetDialog.arguments = bundle
        bottomSheetDialog.show(requireActivity().supportFragmentManager, null)
    }

    private fun addText(tempText: String?) {
        // With a null parent, the root layout attributes in the XML are ignored and addView
        // supplies default layout params.
        val questionView =
            LayoutInflater.from(context).inflate(R.layout.lesson_detail_quiz_question, null) as TextView
        questionView.text = "Q. $tempText"
        questionView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        requireView().findViewById<LinearLayout>(R.id.ll_main_container).addView(questionView)
    }

    private fun addImage(imageSrc: String) {
        val imageView =
            LayoutInflater.from(context).inflate(R.layout.lesson_detail_imageview, null) as ImageView
        // setUrl is the project's ImageView extension that loads the image from the src value.
        imageView.setUrl(imageSrc)
        requireView().findViewById<LinearLayout>(R.id.ll_main_container).addView(imageView)
    }


}
