package app.ads.vast.model

/**
 * The URL of one verification script, as the VAST document gives it.
 */
data class JavaScriptResource(val url: String)
