/*
 * Declares the settable properties of a popup; only visible is nullable, and lStyle, overlayStyle
 * and radius are typed Any so that different value types can be passed.
 */
package uni.UNI92C21D7

interface PopupProps {
    var visible: Boolean?
    var position: String
    var lStyle: Any
    var transitionName: String
    var overlayStyle: Any
    var overlay: Boolean
    var iconColor: String
    var closeIcon: String
    var bgColor: String
    var zIndex: Number
    var safeAreaInsetTop: Boolean
    var safeAreaInsetBottom: Boolean
    var closeable: Boolean
    var closeOnClickOverlay: Boolean
    var radius: Any
    var duration: Number
    var preventScrollThrough: Boolean
    var destroyOnClose: Boolean
}
