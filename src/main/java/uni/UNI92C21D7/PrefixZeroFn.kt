/*
 * Left-pads num with zeros, keeps its last n characters and returns the hex pairs in them, so
 * "abc" with n 4 gives "0a" and "bc", or null when nothing matches.
 */
package uni.UNI92C21D7

import io.dcloud.uts.RegExpMatchArray
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.match
import io.dcloud.uts.slice
import io.dcloud.uts.unaryMinus

object PrefixZeroFn : (String, Number) -> RegExpMatchArray? {

	  override fun invoke(num: String, n: Number): RegExpMatchArray? {
	    return ("0".repeat(maxOf(n.toInt(), 0)) + num).slice(-n).match(
	      UTSRegExp("[\\da-f]{2}", "gi")
	    )
	  }
  
}
