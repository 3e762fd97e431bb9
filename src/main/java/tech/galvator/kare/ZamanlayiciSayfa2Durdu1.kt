package tech.galvator.kare

/**
 * Only reloads device state. This call does not stop the timer.
 */
internal suspend fun ZamanlayiciDurdu1(controller: Uyg) {
    controller.cihazYenile()
}
