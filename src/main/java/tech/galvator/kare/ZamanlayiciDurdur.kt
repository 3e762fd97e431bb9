/*
 * Asks the server to stop this device's timer with a POST.
 */
package tech.galvator.kare

internal suspend fun zamanlayiciDurdur(controller: Uyg) {
    Api.istek("/api/cihaz/${controller.cihazId}/zamanlayici", "POST", jo("dur" to true))
}
