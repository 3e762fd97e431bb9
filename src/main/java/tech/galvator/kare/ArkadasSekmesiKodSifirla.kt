/*
 * Clears the stored code, then suspends on yenile to refresh, so it must run inside a coroutine.
 */
package tech.galvator.kare

import androidx.compose.runtime.MutableState

internal class ArkadasSekmesiKodSifirla(private val yenile: suspend () -> Unit, private val kod: MutableState<String>) {
    suspend operator fun invoke() {
        kod.value = ""
        yenile()
    }
}
