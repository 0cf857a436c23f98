/*
 * Adds two extension helpers. One loads any Glide model into an ImageView with centre-crop,
 * loading and error drawables and optional rounded corners, and turns a failed load into a
 * tap-to-retry. The other finds the fragment currently shown inside a navigation host.
 */
package com.braretro.androidbreakdown.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.braretro.androidbreakdown.R

fun ImageView.setUrl(url:Any?,
                     rounded:Boolean = true,
                     radius: Int = 30){

    val requestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.img_loading)
        .error(R.drawable.img_loading_error)

    // Both callbacks return false, so Glide still puts the error drawable or the loaded image into
    // the view itself.
    var requestBuilder = Glide.with(this.context).load(url)
        .apply(requestOptions).listener(object:RequestListener<Drawable>{
            // Each failure replaces any existing click listener on the view with a retry.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Tap to retry loading
                setOnClickListener {
                    // Retry loads with the same options as the first call.
                    setUrl(url, rounded, radius)
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })

    if (rounded){
        // RoundedCorners takes its radius in pixels, so the default rounds corners by 30 px. When
        // rounded is false, only the base options apply.
        requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
    }
    requestBuilder.into(this)

}

/**
 * Returns the first child of the host's child fragment manager, taken as the visible screen.
 * Returns null when no fragment has navHostID or the host has no children.
 */
fun FragmentManager.currentShowingFragment(navHostID: Int): Fragment? {
    val fragmentNavHost = findFragmentById(navHostID)
    val childFragments = fragmentNavHost?.childFragmentManager?.fragments
    if (!childFragments.isNullOrEmpty()) {
        return childFragments[0]
    }

    return null
}
