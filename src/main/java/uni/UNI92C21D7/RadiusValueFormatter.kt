/*
 * Returns whatever addUnit produces for any given value.
 */
package uni.UNI92C21D7

object RadiusValueFormatter : (Any) -> String {
    override fun invoke(item: Any): String {
        return addUnit(item)
    }
}
