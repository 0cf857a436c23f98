package com.google.firebase.dynamiclinks

import android.net.Uri

/** Stand-in for the unserved Firebase Dynamic Links: the deep link that opened the app. */
class PendingDynamicLinkData internal constructor(val link: Uri?)
