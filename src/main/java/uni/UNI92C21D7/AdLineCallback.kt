/*
 * Appends each incoming batch of ys_hx, ys_rh and ys_dh samples to the shared hx_arr, rh_arr and
 * dh_arr buffers. It then trims all three to the newest 240 entries and, through a 500 ms
 * throttle, rebuilds the three chart objects from the trimmed buffers.
 */
package uni.UNI92C21D7

import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

object AdLineCallback : (UTSJSONObject) -> Unit {
    override fun invoke(r: UTSJSONObject) {

        val hx_resArr = hx_arr.value.concat(r["ys_hx"] as UTSArray<Number>);
        val rh_resArr = rh_arr.value.concat(r["ys_rh"] as UTSArray<Number>);
        val dh_resArr = dh_arr.value.concat(r["ys_dh"] as UTSArray<Number>);
        var Max_Samples: Number = 240

        var hx_arr_temp = hx_resArr;
        var rh_arr_temp = rh_resArr;
        var dh_arr_temp = dh_resArr;
        // 只保留最近的 Max_Samples 个采样点
        if (hx_resArr.length > Max_Samples) {
            // The cut index comes from the hx length alone, so all three buffers lose the same
            // count; for example, 250 hx samples give slice 10 and keep indices 10 to 249.
            val slice = hx_resArr.length - Max_Samples;
            hx_arr_temp = hx_resArr.slice(slice);
            rh_arr_temp = rh_resArr.slice(slice);
            dh_arr_temp = dh_resArr.slice(slice);
        }
        hx_arr.value = hx_arr_temp;
        rh_arr.value = rh_arr_temp;
        dh_arr.value = dh_arr_temp;
        //绑定视图:500毫秒更新一次
        throttle({
            // The chart objects copy buffer values when they are built, so they must be created
            // after the assignments above.
            rhData.value = RhChartData();
            hxData.value = HxChartData();
            dhData.value = DhChartData();
        }, 500, true)
    }
}
