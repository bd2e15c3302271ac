/*
 * Exposes the running app instance: vm and $vm both call getAppVm on each read and cast the result
 * to GenApp.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.getAppVm

open class GenUniApp : UniAppImpl() {
    open val vm: GenApp
        get() {
            return getAppVm() as GenApp
        }
    open val `$vm`: GenApp
        get() {
            return getAppVm() as GenApp
        }
}
