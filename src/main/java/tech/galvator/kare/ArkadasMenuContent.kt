/*
 * Builds the action menu for the friend identified by id, offering unfriend, block and report.
 * Each action passes u.dene a confirmation message, a lambda that closes the menu, and the API
 * request. Remove and block also refresh with yenile. The report reason lives in the caller-owned
 * neden state, which both the text field and the report request use.
 */
package tech.galvator.kare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

internal class ArkadasMenuContent(
    private val u: Uyg, private val kapat: () -> Unit, private val yenile: suspend () -> Unit,
    private val id: String, private val neden: MutableState<String>,
) {
    @Composable
    operator fun invoke(): Unit {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // The remember keys let the click lambda be rebuilt only when u, kapat,
                        // yenile or id change, not on every recomposition.
                        IkinciDugme("Arkadaşlıktan çıkar", onClick = remember(u, kapat, yenile, id) {
                            { removeFriend(u, kapat, yenile, id) }
                        })
                        IkinciDugme("Engelle", tehlike = true, onClick = remember(u, kapat, yenile, id) {
                            { blockFriend(u, kapat, yenile, id) }
                        })
                        Alan(
                            neden.value, remember { { it: String -> updateNeden(neden, it) } },
                            "Şikayet nedeni", tekSatir = false
                        )
                        // The button is enabled only when the reason has non-whitespace text, so a
                        // reason of three spaces keeps it disabled.
                        IkinciDugme(
                            "Şikayet et", tehlike = true,
                            aktif = !neden.value.isBlank(),
                            onClick = remember(u, kapat, id) { { submitReport(u, kapat, id, neden) } },
                        )
                    }
                
    }

    companion object {
        @JvmStatic private fun updateNeden(neden: MutableState<String>, it: String) {
            // Caps the reason at 500 characters, so pasting 600 characters keeps only the first
            // 500.
            neden.value = it.take(500)
        }

        @JvmStatic private fun removeFriend(u: Uyg, kapat: () -> Unit, yenile: suspend () -> Unit, id: String) {
            // The lambda calls the suspend yenile after kapat, so the menu closes before the list
            // refreshes.
            u.dene("Çıkarıldı", { kapat(); yenile() }) { Api.istek("/api/arkadas/$id", "DELETE") }
        }

        @JvmStatic private fun submitReport(u: Uyg, kapat: () -> Unit, id: String, neden: MutableState<String>) {
            u.dene("Şikayetin alındı", { kapat() }) {
                // Reads neden.value only when this block runs, so the report body holds the reason
                // as it is at send time.
                val sikayet = jo(
                    "hesap" to id,
                    "neden" to neden.value,
                )
                Api.istek("/api/sikayet", "POST", sikayet)
            }
        }

        @JvmStatic private fun blockFriend(u: Uyg, kapat: () -> Unit, yenile: suspend () -> Unit, id: String) {
            u.dene("Engellendi", { kapat(); yenile() }) { Api.istek("/api/arkadas/$id/engelle", "POST") }
        }
    }
}
