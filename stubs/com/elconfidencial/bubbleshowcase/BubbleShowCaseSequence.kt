// Stand-in for the bubbleshowcase library's sequence (the library is not served): shows its
// bubbles one at a time, the next once the shown one is dismissed.
package com.elconfidencial.bubbleshowcase

class BubbleShowCaseSequence {
    private val builders = mutableListOf<BubbleShowCaseBuilder>()

    fun addShowCase(builder: BubbleShowCaseBuilder) = apply { builders.add(builder) }

    fun show() = showFrom(0)

    private fun showFrom(index: Int) {
        if (index < builders.size) BubbleShowCase(builders[index]) { showFrom(index + 1) }.show()
    }
}
