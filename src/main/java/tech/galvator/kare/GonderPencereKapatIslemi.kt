package tech.galvator.kare

/** Gönderme penceresini kapatan işlem: yalnızca [kapat]ı çağırır. */
internal class GonderPencereKapatIslemi(private val kapat: () -> Unit) {
    /**
     * This never suspends. The suspend modifier only lets it serve where a suspend action is
     * expected.
     */
    suspend operator fun invoke() {
        kapat()
    }
}
