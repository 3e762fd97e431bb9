package tech.galvator.kare

/** Cihazın gelen kutusunu temizleyen istek. */
internal class TemizleIslemi(private val u: Uyg) {
    suspend operator fun invoke() {
        // Clears only this device's inbox, chosen by [u.cihazId].
        Api.istek("/api/cihaz/${u.cihazId}/gelen/temizle", "POST")
    }
}
