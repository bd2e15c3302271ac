/*
 * Turns the hex strings in data into characters and stores their joined text as cardInfo.IVSN,
 * overwriting any earlier value.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.inc
import io.dcloud.uts.parseInt

internal class HexSnUpdater(private val data: Ref<UTSArray<String>>, private val cardInfo: CardInfo): Function0<Unit> {
    override fun invoke() {
        val array = UTSArray<String>()
        run {
            var i: Number = 0
            while(i < data.value.length){
                // Each element is read as a base 16 char code, so "41" gives "A".
                array.push(String.fromCharCode(parseInt(data.value[i], 16)))
                i = i.inc()
            }
        }
        cardInfo.IVSN = array.join("")
    }
}
