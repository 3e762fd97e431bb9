/*
 * Refreshes timer data by calling cihazYenile on controller.
 */
package tech.galvator.kare

internal suspend fun zamanlayiciYenile(controller: Uyg) {
    controller.cihazYenile()
}
