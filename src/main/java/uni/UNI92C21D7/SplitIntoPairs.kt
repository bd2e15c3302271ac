/*
 * Cuts a string into consecutive two-character pieces by stepping an index over half its length.
 * An empty string yields an empty array.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.substring
import io.dcloud.uts.times

/**
 * 将字符串按2个字符分割成数组
 * @param str 需要分割的字符串
 * @returns 分割后的数组
 */
object SplitIntoPairs : (String) -> UTSArray<String> {

	  /**
	   * 将字符串按2个字符分割成数组
	   * @param str 需要分割的字符串
	   * @returns 分割后的数组
	   */
	  override fun invoke(str: String): UTSArray<String> {
	    val data = UTSArray<String>()
	    var i: Number = 0
	    while(true){
	      // Length / 2 is integer division, so an odd trailing character is dropped: "abcde" gives
	      // "ab" and "cd".
	      if (!(compareTo(i, str.length / 2) < 0)) {
	        break
	      }
	      data.push(str.substring(i * 2, i * 2 + 2))
	      i++
	    }
	    return data
	  }
  
}
