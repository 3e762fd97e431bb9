/*
 * Suspend action that sends a DELETE for the device whose id is state.cihazId, appended to
 * /api/cihaz/.
 */
package tech.galvator.kare

class DeleteCihazRequest(private val state: Uyg) : suspend () -> Unit {
    override suspend fun invoke() {
        Api.istek("/api/cihaz/" + state.cihazId, "DELETE")
    }
}
