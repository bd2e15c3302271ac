// Stand-in for the uni-app x runtime (io.dcloud.uniapp.UniError): the error handed to an API's fail callback.
package io.dcloud.uniapp

open class UniError(var errCode: Number, var errMsg: String)
