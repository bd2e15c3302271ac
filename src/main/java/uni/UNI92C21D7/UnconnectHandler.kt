/*
 * Takes no action when invoked, because its body is empty.
 */
package uni.UNI92C21D7

val UnconnectHandler = {
}
