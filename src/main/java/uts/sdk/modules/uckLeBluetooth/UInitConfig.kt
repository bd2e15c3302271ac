package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.UTSObject

/**
 * Plugin config; every field is optional, so UInitConfig() is the default.
 */
open class UInitConfig (
    /**
     * 配置类型，仅打印 / config type, only logged
     */
    var type: String? = null,
) : UTSObject()
