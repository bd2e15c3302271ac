/*
 * Callback holding a CardInfo; invoking it reads the CSQ property and returns nothing.
 */
package uni.UNI92C21D7

class CopyCardInfoAction(private val cardInfo: CardInfo): () -> Unit {
    override fun invoke() {
        cardInfo.CSQ
    }
}
