/*
 * Decodes each BLE frame, given as an array of two-digit hex strings, and acts on it by its
 * leading bytes. It fills params, emits command, returnData and snList events, sends chart points
 * to adLine and writes card fields to cardInfo. Replies that span several frames are gathered
 * across calls in the shared data ref, and stage names the reply being collected. A prefix frame
 * sets both refs, and later frames that match no earlier test are appended until the expected
 * length is reached.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.toUpperCase
import io.dcloud.uts.compareTo
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

/**
 * Routes one BLE frame of hex byte strings by its leading bytes; stage carries which multi-frame
 * reply is still being collected between calls.
 */
class BleDataHandler(private val data: Ref<UTSArray<String>>,
private val stage: Ref<Number>,
private val adLine: (UTSJSONObject) -> Unit,
private val cardInfo: CardInfo) : (UTSArray<String>) -> Unit {
    /**
     * Tests run in order, so a frame carrying a listed CD code or prefix is handled by its own
     * branch and is never appended to a collection in progress.
     */
    override fun invoke(d: UTSArray<String>) {
        // Every frame except the CD 0F status frame is forwarded as a command event, because the
        // condition reduces to not (CD and 0F).
        if (((d[0] == "CD") && (d[1] != "0F")) || (d[0] != "CD")) {
            `$emit`("command", d);
        }
        if ((d[0] == "CD") && (d[1] == "0F")) {
            params.link = true;
            params.rh = parseInt(d[4], 16);
            params.hx = parseInt(d[5], 16);
            params.dl = parseInt(d[7], 16);
            params.state = parseInt(d[6], 16);
            val states = Map<Number, String>();
            states.set(1, "疑似生命异常");
            states.set(2, "疑似呼吸暂停");
            states.set(3, "在床");
            states.set(4, "离床");
            states.set(5, "打鼾");
            states.set(6, "体动");
            // A code without a label is shown as its decimal number, so state byte 0A gives the
            // text 10.
            params.stateText = states.get(params.state) ?: (params.state).toString(10);
            // Breath and heart rate are big-endian 16-bit values, so bytes 01 and 2C give 300.
            val breath = parseInt(d[16] + d[17], 16);
            val heart = parseInt(d[14] + d[15], 16);
            val bodyModel = parseInt(d[18], 16);
            // yazu is updated only when byte 18 parses as hex, and breath and heart are not
            // checked.
            if (!isNaN(bodyModel)) {
                params.yazu = breath.toString(10) + "♢" + heart.toString(10) + "♢" + bodyModel.toString(10);
            }
        } else if ((d[0] == "CD") && (d[1] == "1F")) {
            `$emit`("returnData", StatusPayload(d));
        } else if ((d[0] == "CD") && (d[1] == "16")) {
            `$emit`("returnData", StatusPayloadSecond(d));
        } else if ((d[0] == "CD") && (d[1] == "26")) {
            `$emit`("returnData", AddStatusPayload(d));
        } else if ((d[0] == "CD") && (d[1] == "27")) {
            `$emit`("returnData", DeleteStatusPayload(d));
        } else if ((d[0] == "CD") && (d[1] == "29")) {
            `$emit`("returnData", ClearStatusPayload(d));
        } else if ((d[0] == "CD") && (d[1] == "28")) {
            // Byte 5 is the entry count, hex as in the stage 6 check; a count of 2 or less fits in
            // this frame, otherwise collection starts.
            if (parseInt(d[5], 16) <= 2) {
                `$emit`("snList", d);
            } else {
                // This first frame replaces the buffer, so index 5 still holds the entry count
                // when stage 6 checks for completion.
                data.value = d;
                stage.value = 6;
            }
        } else if ((d[0] == "CD") && (d[1] == "1D")) {
            if (d[4] == "00") {
                // Status byte 00 means the clear succeeded, and any other value shows a modal.
                toast("数据清除成功");
            } else {
                showModal(ShowModalOptions(content = "数据清除失败", showCancel = false));
            }
        } else if ((d[0] == "CD") && (d[1] == "0A")) {
            console.log(d);
        } else if ((d[0] == "CD") && (d[1] == "0E")) {
            // Version characters are sent as ASCII hex codes; a fourth part follows unless d[3] is "06"
            val part1 = String.fromCharCode(parseInt(d[5], 16));
            val part2 = String.fromCharCode(parseInt(d[6], 16));
            val part3 = String.fromCharCode(parseInt(d[7], 16));
            val part4 = String.fromCharCode(parseInt(d[8], 16));
            val v: String;
            if (d[3] == "06") {
                v = part1 + part2 + "." + part3 + "." + part4;
            } else {
                v = part1 + part2 + "." + part3 + "." + part4 + "." + String.fromCharCode(parseInt(d[9], 16));
            }
            params.version = v;
        } else if ((d[0] == "CD") && (d[1] == "19")) {
            // The six bytes are reversed, so d[5] to d[10] holding 01 to 06 give
            // 06.05.04.03.02.01.
            val macBytes = _uA(d[10], d[9], d[8], d[7], d[6], d[5]);
            params.mac = macBytes.join(".").toUpperCase();
        } else if ((d[0] == "CD") && (d[1] == "13")) {
            // d[2] and d[3] form a big-endian counter, and only multiples of 10 are plotted, so
            // 0014 (20) passes and 0015 does not.
            if (numberEquals(parseInt(d[2] + d[3], 16) % 10, 0)) {
                // These pairs are little-endian with the high byte second, so d[4] 10 and d[5] 02
                // give 0x0210, which is 528.
                val hb = parseInt(d[5] + d[4], 16);
                val chest = parseInt(d[11] + d[10], 16);
                val abdomen = parseInt(d[9] + d[8], 16);
                val posture = parseInt(d[15] + d[14], 16);
                val temp = parseInt(d[7] + d[6], 16);
                val tr = parseInt(d[13] + d[12], 16);
                adLine(AdLineData(hb, chest, abdomen, posture, temp, tr));
            }
        } else if ((d[0] == "2B") && (d[1] == "43") && (d[2] == "53") && (d[3] == "51") && (d[4] == "3A")) {
            // "+CSQ:" response, decoded from hex ASCII
            val csqChars = _uA<String>();
            run {
                var i: Number = 0;
                while (i < d.length) {
                    // Every byte is converted, so the stored CSQ text includes the prefix.
                    csqChars.push(String.fromCharCode(parseInt(d[i], 16)));
                    i++;
                }
            }
            cardInfo.CSQ = csqChars.join("");
        } else if ((d[0] == "2B") && (d[1] == "43") && (d[2] == "43") && (d[3] == "49") && (d[4] == "44") && (d[5] == "3A")) {
            // This prefix opens stage 2, whose bytes end up in cardInfo.CCID.
            data.value = d;
            stage.value = 2;
        } else if ((d[0] == "2B") && (d[1] == "43") && (d[2] == "47") && (d[3] == "53") && (d[4] == "4E") && (d[5] == "3A")) {
            // Stage 3 collects the bytes for cardInfo.CGSN.
            data.value = d;
            stage.value = 3;
        } else if ((d[0] == "2B") && (d[1] == "49") && (d[2] == "56") && (d[3] == "53") && (d[4] == "4E") && (d[5] == "3A")) {
            data.value = d;
            stage.value = 4;
        } else if (numberEquals(stage.value, 2)) {
            // The total of 27 counts the prefix frame too, so the CCID text begins with the prefix
            // characters.
            data.value = data.value.concat(d);
            if (numberEquals(data.value.length, 27)) {
                val ccidChars = _uA<String>();
                run {
                    var i: Number = 0;
                    while (i < data.value.length) {
                        ccidChars.push(String.fromCharCode(parseInt(data.value[i], 16)));
                        i++;
                    }
                }
                cardInfo.CCID = ccidChars.join("");
            }
        } else if (numberEquals(stage.value, 3)) {
            data.value = data.value.concat(d);
            // 22 bytes, prefix included, complete this reply.
            if (numberEquals(data.value.length, 22)) {
                val cgsnChars = _uA<String>();
                run {
                    var i: Number = 0;
                    while (i < data.value.length) {
                        cgsnChars.push(String.fromCharCode(parseInt(data.value[i], 16)));
                        i++;
                    }
                }
                cardInfo.CGSN = cgsnChars.join("");
            }
        } else if (numberEquals(stage.value, 4)) {
            data.value = data.value.concat(d);
            // Each appended frame hands a new HexSnUpdater, holding the shared data ref, to
            // throttle with 300 and false.
            throttle(HexSnUpdater(data, cardInfo), 300, false);
        } else if (numberEquals(stage.value, 6)) {
            data.value = data.value.concat(d);
            // Complete once the list holds 10 header bytes plus 6 bytes per entry
            if (numberEquals(parseInt(data.value[5], 16) * 6 + 10, data.value.length)) {
                // With a count of 4, the list is emitted once 34 bytes have been joined.
                `$emit`("snList", data.value);
            }
        } else {
            // Unmatched frames outside stages 2, 3, 4 and 6 are only logged.
            console.log(d, "======");
        }
    }
}
