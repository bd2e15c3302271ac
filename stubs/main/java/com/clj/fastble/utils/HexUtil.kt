// Stand-in for FastBle (com.clj.fastble): bytes as hex text.
package com.clj.fastble.utils

object HexUtil {
    /** Two lower-case hex digits per byte, separated by one space when addSpace. */
    @JvmStatic
    fun formatHexString(data: ByteArray, addSpace: Boolean): String =
        data.joinToString(if (addSpace) " " else "") { "%02x".format(it.toInt() and 0xFF) }
}
