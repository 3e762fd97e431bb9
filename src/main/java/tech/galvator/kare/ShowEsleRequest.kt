/*
 * Suspend action that POSTs to /api/cihaz/, then state.cihazId, then /esle-goster.
 */
package tech.galvator.kare

class ShowEsleRequest(private val state: Uyg) : suspend () -> Unit {
    override suspend fun invoke() {
        Api.istek("/api/cihaz/" + state.cihazId + "/esle-goster", "POST")
    }
}
