package app.ads.vast.model

/**
 * One VAST AdVerification: the vendor's scripts and the parameters handed to them, if any.
 */
data class Verification(
    val vendorKey: String,
    val javaScriptResources: List<JavaScriptResource>,
    val verificationParameters: String? = null
)
