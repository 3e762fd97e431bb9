/*
 * Suspend action that sends a DELETE request to /api/ben through Api.istek.
 */
package tech.galvator.kare

class DeleteBenRequest : suspend () -> Unit {
    override suspend fun invoke() {
        Api.istek("/api/ben", "DELETE")
    }
}
