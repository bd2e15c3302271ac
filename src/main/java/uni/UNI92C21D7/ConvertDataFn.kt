/*
 * Parses each hex string into a number, keeping order, so ["cd","0a"] becomes [205, 10]. An empty
 * array yields an empty array.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.parseInt

object ConvertDataFn : (UTSArray<String>) -> UTSArray<Number> {
    override fun invoke(arr: UTSArray<String>): UTSArray<Number> {
        var newArr: UTSArray<Number> = UTSArray()
        var arrKey: Number = 0
        while (arrKey < arr.length) {
            newArr.push(parseInt(arr[arrKey], 16))
            arrKey++
        }
        return newArr
    }
}
