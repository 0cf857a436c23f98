/*
 * Shows a bottom sheet that reports the outcome of a quiz answer. Before showing it, the caller
 * puts a boolean under TXT_STATUS and a message under TXT_MSG in the arguments. onViewCreated
 * reads them to choose the icon, status text, sound and which button is visible. A correct outcome
 * shows a next button, which dismisses the sheet and asks the hosting LessonDetailActivity to
 * advance a card. A wrong outcome shows only close and also vibrates. The sound plays through the
 * mediaPlayer field, which is released when playback finishes or when the sheet is cancelled.
 */
package com.braretro.androidbreakdown.lessondetail.quizfragment

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.lessondetail.LessonDetailActivity
import com.braretro.androidbreakdown.utils.Utils

class QuizDialogFragment : BottomSheetDialogFragment() {

    val TAG = "QuizDialogFragment"
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, so the sheet theme is applied
        // here in onCreate rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_quiz_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, none of the views are filled in and no click listeners are set, so
        // the layout defaults stay on screen.
        arguments?.let {

            // A missing TXT_STATUS reads as false, so the wrong-answer branch is the default.
            if (it.getBoolean(TXT_STATUS)) {
                playSound(R.raw.quiz_correct)
                requireView().findViewById<ImageView>(R.id.img_status)
                    .setImageResource(R.drawable.ic_correct)
                requireView().findViewById<TextView>(R.id.txt_status).text = "That's correct!"
                requireView().findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_close).visibility = View.GONE
            } else {
                playSound(R.raw.quiz_wrong)
                requireView().findViewById<ImageView>(R.id.img_status)
                    .setImageResource(R.drawable.ic_wrong)
                requireView().findViewById<TextView>(R.id.txt_status).text = "Oops! wrong Answer."
                requireView().findViewById<Button>(R.id.btn_next).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_close).visibility = View.VISIBLE
                // Vibrates for 300 milliseconds, and only while a context is attached.
                context?.let { context -> Utils.vibrate(context, 300) }
            }

            // The sheet is dismissed first and then the host is asked for the next card. The cast
            // throws ClassCastException if the host is not LessonDetailActivity.
            requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
                dismiss()
                activity?.let { activity ->
                    (activity as LessonDetailActivity).nextCard()
                }
            }

            requireView().findViewById<TextView>(R.id.txt_close).setOnClickListener {
                dismiss()
            }

            val msg = arguments?.getString(TXT_MSG)
            requireView().findViewById<TextView>(R.id.txt_msg).text = msg
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        val window = activity.window
        val decorView = window.decorView
        // Each system UI visibility change calls hideSystemUI on the host while this fragment is
        // attached. Once it is detached, activity is null and nothing happens.
        decorView.setOnSystemUiVisibilityChangeListener {
            this@QuizDialogFragment.activity?.let { activity ->
                (activity as LessonDetailActivity).hideSystemUI()
            }
        }
    }

    private fun playSound(soundId: Int) {

        try {
            // A new player is created for each sound and replaces the reference to any earlier
            // one.
            mediaPlayer = MediaPlayer.create(activity, soundId)
            mediaPlayer?.start()
            // The completion listener releases the player as soon as the clip finishes.
            mediaPlayer?.setOnCompletionListener { mediaPlayer?.release() }
        } catch (e: Exception) {
            // A failure to create or start the player is only logged; the status text and buttons
            // are still set afterwards.
            Utils.showLog(TAG, "soundId Error " + e, context)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mediaPlayer?.release()
    }

    companion object {
        /**
         * QuizFragment uses these argument keys when it builds the bundle for this sheet.
         */
        val TXT_STATUS: String = "text_status"
        val TXT_MSG: String = "text_msg"
    }


}
