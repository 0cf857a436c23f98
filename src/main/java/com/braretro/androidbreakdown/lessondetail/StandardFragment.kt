/*
 * Renders one lesson card from the activity's lesson detail string. The string is parsed as XML
 * into a list of views (text, list items, code blocks and images) in document order, and those
 * views are then revealed one per tap. onViewCreated resets viewArray and viewPosition, builds the
 * list, and shows the first block. Each later onTap call appends the next block, speaks it if it
 * is text, scrolls to the end after a delay, and calls contentFinish on the activity once the last
 * block is on screen. Touches on the scroll view are passed to the activity's onTouchEvent.
 */
package com.braretro.androidbreakdown.lessondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.utils.setUrl
import com.braretro.androidbreakdown.views.CodeHighlighter
import com.pddstudio.highlightjs.models.Language
import com.pddstudio.highlightjs.models.Theme

import java.io.StringReader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class StandardFragment : Fragment() {
    /**
     * Built views waiting to be shown, in document order. viewPosition is the index of the next
     * one onTap will add.
     */
    lateinit var viewArray: MutableList<View>
    var viewPosition = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_standard,
                container,
                false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            (activity as LessonDetailActivity).showTapToContinue(true)
        }

        // The listener returns the result of the activity's onTouchEvent. A true result consumes
        // the touch, and the scroll view then does not handle it itself.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).setOnTouchListener { _, motionEvent ->
            (activity as LessonDetailActivity).onTouchEvent(motionEvent)
        }

        // Reset on every view creation, so a recreated view starts again from the first block
        // instead of reusing views from the old layout.
        viewArray = ArrayList()
        viewPosition = 0

        val lessonDetail = (activity as LessonDetailActivity).getLessonDetail()
        requireView().findViewById<TextView>(R.id.txt_title).text = lessonDetail.title

        xmlParser(lessonDetail.detail)

        // Shows the first block right away. Each later block waits for another onTap call.
        onTap()
    }

    /**
     * Walks the XML in a single pass. Text gathers in a buffer that each start tag clears, and the
     * buffer is emitted when a text, li or code tag closes; an img start tag adds its image at
     * once. For example, <text>Hi <b>there</b></text> clears the buffer at <b>, so only "there"
     * becomes the text block.
     */
    private fun xmlParser(string: String) {

        val parserFactory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
        parserFactory.isNamespaceAware = true
        val xmlPullParser: XmlPullParser = parserFactory.newPullParser()
        xmlPullParser.setInput(StringReader(string))

        var eventType = xmlPullParser.eventType
        var xmlText = ""

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {

                    xmlText = ""

                    when (xmlPullParser.name) {
                        "img" -> {
                            // src is read without a namespace, even though the parser is namespace
                            // aware.
                            val imgUrl = xmlPullParser.getAttributeValue(null, "src")
                            addImage(imgUrl)
                        }
                    }

                }
                XmlPullParser.TEXT, XmlPullParser.ENTITY_REF, XmlPullParser.CDSECT -> {
                    xmlText += xmlPullParser.text
                }
                XmlPullParser.COMMENT -> {
                    xmlText += xmlPullParser.text
                }
                XmlPullParser.END_TAG -> {

                    when (xmlPullParser.name) {
                        "text" -> {
                            addText(xmlText)
                        }
                        "li" -> {
                            addListItem(xmlText)
                        }
                        "code" -> {
                            addCode(xmlText)
                        }
                    }

                }
            }
            // nextToken, unlike next, reports comments, which are kept as part of the block's
            // text. It also reports entity references (their text is the character) and CDATA
            // sections apart from the text around them.
            eventType = xmlPullParser.nextToken()
        }

    }

    private fun addText(text: String) {
        // Views are inflated with no parent, so the container sets their layout params when onTap
        // adds them.
        val textTextView = LayoutInflater.from(context).inflate(R.layout.lesson_detail_textview, null) as TextView
        textTextView.text = text
        viewArray.add(textTextView)
    }

    private fun addListItem(text: String) {
        val textTextView = LayoutInflater.from(context).inflate(R.layout.lesson_detail_listitemview, null) as TextView
        textTextView.text = text
        viewArray.add(textTextView)
    }

    private fun addCode(code: String) {
        val codeFrameLayout = LayoutInflater.from(context).inflate(R.layout.lesson_detail_codeview, null) as FrameLayout
        val radioLang = codeFrameLayout.findViewById<RadioGroup>(R.id.radio_lang)
        val codeHighlighter = codeFrameLayout.findViewById<CodeHighlighter>(R.id.code_highligher)
        codeHighlighter.setTheme(Theme.DEFAULT)
        codeHighlighter.setHighlightLanguage(Language.AUTO_DETECT)
        // Asking the parent not to intercept lets the code view take its own scroll gestures
        // inside the NestedScrollView. Returning false still lets the highlighter handle the
        // touch.
        codeHighlighter.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        // A block with both languages holds the Java part after its marker, then the Kotlin part after its own
        if (code.contains("[**kotlin**]")) {
            radioLang.visibility = View.VISIBLE
            // The Java part lies between the two markers, and the Kotlin part runs from its marker
            // to the end. For example, "[**java**]a()[**kotlin**]b()" gives javaCode "a()" and
            // kotlinCode "b()".
            val javaCode = code.substring(code.indexOf("[**java**]") + "[**java**]".length, code.indexOf("[**kotlin**]"))
            val kotlinCode = code.substring(code.indexOf("[**kotlin**]") + "[**kotlin**]".length)


            radioLang.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radio_java -> {
                        codeHighlighter.setSource(javaCode)
                    }
                    R.id.radio_kotlin -> {
                        codeHighlighter.setSource(kotlinCode)
                    }
                }
            }

            // Java is shown first. The radio listener swaps the source when the user picks the
            // other language.
            codeHighlighter.setSource(javaCode)

        } else {
            radioLang.visibility = View.GONE
            codeHighlighter.setSource(code)

        }

        viewArray.add(codeFrameLayout)
    }

    private fun addImage(url: String) {
        val imageImageView = LayoutInflater.from(context).inflate(R.layout.lesson_detail_imageview, null) as ImageView
        // Loads the image from its URL with rounded corners of radius 10.
        imageImageView.setUrl(url, rounded = true, radius = 10)
        viewArray.add(imageImageView)
    }

    fun onTap() {
        // Once every block is shown, further taps do nothing.
        if (viewPosition >= viewArray.size) return

        requireView().findViewById<LinearLayout>(R.id.ll_main_container).addView(viewArray[viewPosition])

        // Only TextViews are spoken, so text and list items are read aloud while code blocks
        // (FrameLayouts) and images are not.
        if (viewArray[viewPosition] is TextView) {
            (activity as LessonDetailActivity).speakText((viewArray[viewPosition] as TextView).text.toString())
        }

        // The number of blocks shown once this one is added, taken now for the delayed check.
        val shownCount = viewPosition + 1
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.let {
            // The delay gives the new block time to lay out before scrolling to the end. By then
            // the user may have left the card, and its view is gone.
            it.postDelayed({
                if (view == null) return@postDelayed

                requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.let { scroll ->
                    scroll.smoothScrollTo(0, scroll.getChildAt(0).bottom)
                }


                // Equality means the block added by this tap was the last. With three blocks, the
                // third tap gives 3.
                if (shownCount == viewArray.size) {
                    (activity as LessonDetailActivity).contentFinish()
                }
            }, 350)
        }

        // The increment happens before the delayed callback runs, which is why the callback uses
        // the captured shownCount instead of viewPosition.
        viewPosition++
    }
}
