/*
 * The settable properties of an overlay: timing, colour, stacking, visibility, accessibility,
 * scroll-through blocking, class and style.
 */
package uni.UNI92C21D7

interface OverlayProps {
    var duration: Number
    var bgColor: String?
    var zIndex: Number?
    var visible: Boolean
    var ariaLabel: String?
    var ariaRole: String?
    var preventScrollThrough: Boolean
    var lClass: String?
    var lStyle: String?
}
