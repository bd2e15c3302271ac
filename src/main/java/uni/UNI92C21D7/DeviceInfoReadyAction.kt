/*
 * Marks device information as ready by setting deviceInfo to true.
 */
package uni.UNI92C21D7

val DeviceInfoReadyAction = {
deviceInfo.value = true;
}
