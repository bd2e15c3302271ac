package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.and
import io.dcloud.uts.charCodeAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.or
import io.dcloud.uts.plus
import io.dcloud.uts.shr
import io.dcloud.uts.times

// UTF-8 bytes of str; unless only the bytes are wanted, prefixed with a two-byte length
fun writeUTF(str: String, isGetBytes: Boolean): UTSArray<Number> {
    val back = UTSArray<Number>();
    var code: Number = 0;
    var length: Number = 0;
    for(i in 0 until str.length){
        code = str.charCodeAt(i) as Number;
        if (0 <= code && code <= 127) {
            length = length + 1;
            back.push(code);
        } else if (128 <= code && code <= 2047) {
            length = length + 2;
            back.push((192 or ((31 and (code shr 6)))));
            back.push((128 or (63 and code)));
        } else if (2048 <= code && code <= 55295 || 57344 <= code && code <= 65535) {
            length = length + 3;
            back.push((224 or ((15 and (code shr 12)))));
            back.push((128 or ((63 and (code shr 6)))));
            back.push((128 or (63 and code)));
        } else if (55296 <= code && code <= 56319) {
            // A high surrogate and the low one after it make one code point, four bytes; the low
            // surrogate itself matches no branch.
            code = 65536 + (code and 1023) * 1024 + (str.charCodeAt(i + 1) as Number and 1023);
            length = length + 4;
            back.push((240 or (7 and (code shr 18))));
            back.push((128 or (63 and (code shr 12))));
            back.push((128 or (63 and (code shr 6))));
            back.push((128 or (63 and code)));
        }
    }
    for(b in 0 until back.length.toInt()){
        back[b] = (back[b] and 255);
    }
    if (isGetBytes) {
        return back;
    }
    // The length counts UTF-8 bytes, not characters: 300 bytes gives prefix 1, 44.
    if (length <= 255.0) {
        return _uA<Number>(0, length).concat(back);
    }
    return _uA<Number>((length shr 8), (255 and length)).concat(back);
}
