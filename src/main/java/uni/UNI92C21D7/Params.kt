/*
 * Keeps a set of values as a reactive object. Each constructor argument seeds the open property of
 * the same name. __v_create gives the reactive runtime a ParamsReactiveObject built from this
 * instance, passing the requested flags through.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Only link has a default (false), so every other argument must be supplied.
 */
open class Params(
    link: Boolean = false,
    sn: String,
    dl: Number,
    rh: Number,
    hx: Number,
    state: Number,
    stateText: String,
    mac: String,
    version: String,
    yazu: String
): UTSReactiveObject() {
    @JsonNotNull
    open var link: Boolean = link

    @JsonNotNull
    open var sn: String = sn

    @JsonNotNull
    open var dl: Number = dl

    @JsonNotNull
    open var rh: Number = rh

    @JsonNotNull
    open var hx: Number = hx

    @JsonNotNull
    open var state: Number = state

    @JsonNotNull
    open var stateText: String = stateText

    @JsonNotNull
    open var mac: String = mac

    @JsonNotNull
    open var version: String = version

    @JsonNotNull
    open var yazu: String = yazu

    /**
     * Builds the wrapper the runtime uses in place of this object, passing the readonly, shallow
     * and skip flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ParamsReactiveObject(this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip)
    }
}
