// Stand-in for JetpackMvvm's AppException (library not served here): the failure request() hands to its error callback.
package me.hgj.jetpackmvvm.network

class AppException(val errCode: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    constructor(cause: Throwable) : this(-1, cause.message, cause)
}
