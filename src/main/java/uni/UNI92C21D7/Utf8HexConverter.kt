/*
 * Turns a string into two-character hex pieces of its writeUTF bytes.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.and
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.toString

val Utf8HexConverter: (str: String) -> UTSArray<String> = { str ->
    var arr = writeUTF(str, true);
    var i: Number = 0;
    var strHex = "";
    while (i < arr.length) {
        // Masking with 0xFF maps a negative byte such as -1 to 255, which gives ff.
        var strPlus = (arr[i] and 0xFF).toString(16);
        if (strPlus.length == 1) {
            // Pads single digits; for example, 10 becomes a and then 0a.
            strPlus = "0" + strPlus;
        }
        strHex += strPlus;
        i++;
    }

    SplitIntoPairs(strHex);
}
