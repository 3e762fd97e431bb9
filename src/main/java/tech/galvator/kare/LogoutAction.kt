/*
 * Suspend action that only hands off to oturumuKapat on the shared state.
 */
package tech.galvator.kare

class LogoutAction(private val state: Uyg) : suspend () -> Unit {
    override suspend fun invoke() {
        state.oturumuKapat()
    }
}
