// Stand-in for the bubbleshowcase library's listener (the library is not served).
package com.elconfidencial.bubbleshowcase

interface BubbleShowCaseListener {
    fun onTargetClick(bubbleShowCase: BubbleShowCase)
    fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase)
    fun onBubbleClick(bubbleShowCase: BubbleShowCase)
    fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase)
}
