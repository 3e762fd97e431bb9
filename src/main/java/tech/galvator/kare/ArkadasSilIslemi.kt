package tech.galvator.kare

import org.json.JSONObject

/** Kişinin arkadaşlık kaydını silen istek. */
internal class ArkadasSilIslemi(private val a: JSONObject) {
    suspend operator fun invoke() {
        // Only the person's "id" reaches the server, as part of the path.
        Api.istek("/api/arkadas/${a.str("id")}", "DELETE")
    }
}
