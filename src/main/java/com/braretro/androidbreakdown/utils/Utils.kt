/*
 * Groups stateless helpers used across the app: device vibration, Material dialogs and snackbars,
 * a toast log shown only in developer mode, a greeting based on the hour, today's date, opening a
 * link in a Custom Tab, composing a support email, reading a number out of a product id, and
 * rendering HTML. Each helper stands alone and keeps no state between calls; callers pass in the
 * Context or View it needs. Some helpers branch on the running API level to choose between a newer
 * and an older platform call.
 */
package com.braretro.androidbreakdown.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.pref.Pref
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {
    /**
     * @param context
     * @param duration time in millisecond
     */
    fun vibrate(context: Context, duration: Long) {

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // From API 26 a one-shot effect at the device's default amplitude is built; older devices
        // only take the plain millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    }

    fun showDialog(
        context: Context,
        title: String,
        msg: String,
        cancelBtnTxt: String = "Ok",
    ) {

        // The only button just dismisses, so the dialog reports nothing back to the caller.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(cancelBtnTxt) { dg, i -> dg.dismiss() }
            .show()
    }

    fun showDialog(
        context: Context?,
        title: String,
        msg: String,
        positiveBtnClicked: () -> Unit,
        positiveBtnTxt: String = "ok",
        cancelBtnTxt: String? = "cancel",
    ) {
        // A null context turns the call into a silent no-op instead of a crash.
        context ?: return

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(positiveBtnTxt) { dg, _ ->
                positiveBtnClicked()
                // The callback runs before the dialog is dismissed.
                dg.dismiss()
            }

        // Passing null for cancelBtnTxt leaves a dialog with only the positive button.
        if (cancelBtnTxt != null) {
            dialog.setNegativeButton(cancelBtnTxt) { dg, i ->
                dg.dismiss()
            }
        }

        dialog.show()
    }

    fun showSnackBar(
        view: View,
        msg: String,
        duration: Int = Snackbar.LENGTH_LONG,
    ) {
        Snackbar.make(view, msg, duration)
            .show()
    }

    fun showSnackBar(
        view: View,
        msg: String,
        actionText: String,
        onActionClick: () -> Unit,
    ) {

        // Indefinite duration keeps the message up until the action is tapped or the bar is
        // dismissed another way.
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)

        // The lambda captures the snackbar val so it can dismiss itself after onActionClick runs.
        snackbar.setAction(actionText) {
            onActionClick()
            snackbar.dismiss()
        }

        snackbar.show()
    }

    fun showLog(tag: String, msg: String?, context: Context? = null) {
        // Without a context, or when Pref reports developer mode off, the message is dropped; a
        // null msg prints as the text null, so tag Net and msg null show "Net: null".
        context?.let {
            if (Pref.isDeveloperMode(it)) {
                Toast.makeText(it, "$tag: $msg", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * return message based on time or current day hour
     */
    fun getGreetingMsg(): String {
        return try {
            val c = Calendar.getInstance()
            var msg = ""
            val timeOfDay = c[Calendar.HOUR_OF_DAY]
            // Hours 4–11 give morning, 12–15 afternoon, and 16–23 or 0–3 evening, so every hour
            // 0..23 gets a message; at 14:30 the hour is 14 and the result is "Good Afternoon".
            // Any throwable falls back to "Hi".
            if (timeOfDay in 4..11) msg = "Good Morning" else if (timeOfDay in 12..15) msg =
                "Good Afternoon" else if (timeOfDay in 16..24 || timeOfDay in 0..3) msg =
                "Good Evening"
            msg
        } catch (e: Throwable) {
            "Hi"
        }
    }

    fun getDate(): String {
        // A new formatter is made on each call, so no formatter instance is shared between
        // threads; the result is a zero-padded day and month and a four-digit year, separated by
        // slashes.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return sdf.format(Date())
    }

    fun openInWeb(context: Context, url: String) {

        val builder = CustomTabsIntent.Builder()
        // The toolbar takes the app's primary colour resource.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun sendMail(context: Context, subject: String) {
        // First tries a send intent pinned to one mail app package; when no activity handles it,
        // the ActivityNotFoundException branch falls back to a generic chooser with the same
        // recipient and subject.
        try {
            // Will open Gmail application
            val promptSendEmail = Intent(Intent.ACTION_SEND).setType("plain/text")
            promptSendEmail.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            promptSendEmail.setPackage("com.google.android.gm")
            promptSendEmail.putExtra(Intent.EXTRA_SUBJECT, subject)
            context.startActivity(promptSendEmail)
        } catch (e: ActivityNotFoundException) {
            // Will open any other application like Outlook
            val intent = Intent(Intent.ACTION_SENDTO)
            // A mailto URI limits ACTION_SENDTO to apps that handle email.
            intent.data = Uri.fromParts("mailto", "support@app.example", null)

            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            context.startActivity(Intent.createChooser(intent, null))
        }
    }

    fun getCoin(sku: String): Int {
        // Takes the second underscore-separated part as an integer: "coins_50" gives 50, and
        // "pack_100_bonus" gives 100. An id with no underscore throws IndexOutOfBoundsException,
        // and a non-numeric part throws NumberFormatException.
        return sku.split("_")[1].toInt()
    }

    fun htmlToText(htmlString: String): Spanned {
        // From API 24 a mode flag is required; legacy mode is used on that branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlString)
        }
    }
}
