/*
 * Settings row that labels the friend-permission switch and builds it from the same JSON and Uyg
 * it receives.
 */
package tech.galvator.kare

import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Ayar sekmesindeki arkadaş izni kartı. */
class ArkadasKart(private val json: JSONObject, private val uyg: Uyg) {
    @Composable operator fun invoke() {
        Satir("Arkadaşlar cihazıma gönderebilsin") { ArkadasIzniAnahtar(json, uyg)() }
    }
}
