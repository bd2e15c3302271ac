/*
 * Does nothing when called, for use wherever a handler is required.
 */
package uni.UNI92C21D7

val NoopHandler = {
}
