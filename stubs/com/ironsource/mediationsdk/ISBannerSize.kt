// Stand-in for IronSource's banner sizes (IronSource is an ad service and is not served).
package com.ironsource.mediationsdk

class ISBannerSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val RECTANGLE = ISBannerSize(300, 250)
        @JvmField
        val LARGE = ISBannerSize(320, 90)
    }
}
