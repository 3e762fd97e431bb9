/*
 * Passes stream's bytes with type image/png to yukle, then has state.goster display a cizim entry
 * whose dosyalar list holds only yukle's result.
 */
package tech.galvator.kare

import java.io.ByteArrayOutputStream

internal class CizimSayfaKaydet(
    private val state: Uyg,
    private val stream: ByteArrayOutputStream,
) : suspend () -> Unit {
    override suspend fun invoke() {
        state.goster(
            jo(
                "tur" to "cizim",
                "ayar" to jo(
                    "dosyalar" to jsonDizi(listOf(yukle(state, "cizim", stream.toByteArray(), "image/png"))),
                ),
            ),
        )
    }
}
