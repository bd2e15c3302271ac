/*
 * Describes one GATT characteristic as a UUID plus independent capability flags.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Every flag defaults to false, so only the capabilities a caller sets are true. One
 * characteristic may report several at once, such as read and notify.
 */
open class GattCharacteristics (
    /**
     * Characteristic 的 UUID
     */
    @JsonNotNull
    var uuid: String,
    /**
     * 是否可读
     */
    @JsonNotNull
    var read: Boolean = false,
    /**
     * 是否可写
     */
    @JsonNotNull
    var write: Boolean = false,
    /**
     * 是否可通知
     */
    @JsonNotNull
    var notify: Boolean = false,
    /**
     * 是否可指示
     */
    @JsonNotNull
    var indicate: Boolean = false,
    /**
     * 是否可写（无响应）
     */
    @JsonNotNull
    var writeNoResponse: Boolean = false,
    /**
     *写属性为默认
     */
    @JsonNotNull
    var writeDefault: Boolean = false,
) : UTSObject()
