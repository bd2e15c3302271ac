/*
 * Builds a Wi-Fi setup command as hex strings, then writes it out as bytes in batches. The command
 * holds a header, a length field, the quoted SSID and password in UTF-8 hex, and four "ff"
 * entries. Each batch is sent without awaiting and followed by a 100 ms pause.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA

object ConnectWifiFn : (String, String?) -> UTSPromise<Boolean> {
    override fun invoke(password: String, cmd: String?): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            var cmds = _uA(
          "cd",
          if (cmd == "") "1f" else cmd
        ) as UTSArray<String>
        // 密码和 SSID 添加引号
        val pwdUtf8 = toUTF8Hex("\"" + password + "\"")
        // The closing quote and a comma are part of the SSID text before hex encoding.
        val ssidUtf8 = toUTF8Hex("\"" + wifiInfo["SSID"].toString_number_nullable(10) + "\",")
        
        // The extra 4 in the length matches the four "ff" trailer entries, and PrefixZeroFn pads
        // the hex length to 4 characters.
        cmds = cmds.concat(
          PrefixZeroFn((ssidUtf8.length + pwdUtf8.length + 4).toString(16), 4) as UTSArray<String>, ssidUtf8, pwdUtf8, _uA(
            "ff",
            "ff",
            "ff",
            "ff"
          ))
        
        // 分批发送，每批不超过 20 字节
        var batch: UTSArray<Number> = UTSArray();
        var i: Number = 0;
        while (i < cmds.length) {
          
          batch.push(parseInt(cmds[i], 16));
          
          // A batch is flushed at i = 19, 38 and so on, and at the last entry. With 45 entries
          // this gives batches of 20, 19 and 6.
          if ((i > 0 && numberEquals(i % 19, 0)) || numberEquals(i, cmds.length - 1)) {
            
            sendData(batch);
            await(SleepPromise(100)); // 每批之间延迟 100ms
            batch = UTSArray();
          }
          i++;
        };
        
          return@w true
        })
}
}
