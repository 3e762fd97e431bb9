/*
 * Suspend action that clears the stored device id, then calls baslat, which therefore runs with no
 * id.
 */
package tech.galvator.kare

class ClearCihazIdRestart(private val state: Uyg) : suspend () -> Unit {
    override suspend fun invoke() {
        state.cihazId = null
        state.baslat()
    }
}
