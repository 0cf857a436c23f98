// Stand-in for the YouTube Android Player API's view, which no registry serves. Only the type is
// used (ActivityOldVideoDetailBinding holds one); it is a plain FrameLayout that plays nothing.
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
