/*
 * Supplies app configuration through a function that always returns null.
 */
package uni.UNI92C21D7

import io.dcloud.uts.Map

object DefineAppConfigFn : () -> Map<String, Any>? {
  override fun invoke(): Map<String, Any>? {
    return null
  }
}
