// Stand-in for the uni-app x runtime (io.dcloud.uts.json): objects that give their own JSON form.
package io.dcloud.uts.json

interface IJsonStringify {
    fun toJSON(): Any?
}
