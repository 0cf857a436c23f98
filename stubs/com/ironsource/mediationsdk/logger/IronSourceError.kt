// Stand-in for IronSource's error (IronSource is an ad service and is not served).
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String?) {
    override fun toString() = "errorCode:$errorCode, errorMessage:$errorMessage"
}
