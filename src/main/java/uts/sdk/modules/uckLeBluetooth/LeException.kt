/*
 * Error value passed to BLE failure callbacks, pairing a numeric code with a text description.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class LeException (
    /**
     * 错误码，参考错误码列表
     */
    @JsonNotNull
    var code: Number,
    /**
     * description 错误描述
     */
    @JsonNotNull
    var description: String,
) : UTSObject()
