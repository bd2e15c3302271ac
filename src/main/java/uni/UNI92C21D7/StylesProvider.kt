/*
 * Exposes the app's global styles, cast unchecked to nested string-keyed maps of style values.
 */
package uni.UNI92C21D7

import io.dcloud.uts.Map

object StylesProvider : () -> Map<String, Map<String, Map<String, Any?>>> {

	  override fun invoke(): Map<String, Map<String, Map<String, Any?>>> {
	    @Suppress("UNCHECKED_CAST")
	    return GenApp.styles as Map<String, Map<String, Map<String, Any?>>>
	  }
  
}
