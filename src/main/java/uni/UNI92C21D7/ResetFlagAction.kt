/*
 * Lambda that sets the shared top-level flag back to false.
 */
package uni.UNI92C21D7

val ResetFlagAction = {
    flag = false;
}
