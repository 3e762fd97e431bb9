package tech.galvator.kare

import org.json.JSONArray
import org.json.JSONObject

// ─── JSON yardımcıları (org.json) ──────────────────────────

fun JSONObject.obj(k: String): JSONObject = optJSONObject(k) ?: JSONObject()

fun JSONObject.dizi(k: String): JSONArray = optJSONArray(k) ?: JSONArray()

/**
 * optString turns a JSON null into the text "null", so null and missing keys both return the
 * default.
 */
fun JSONObject.str(k: String, v: String = ""): String =
    if (isNull(k)) v else optString(k, v)

fun JSONArray.metinler(): List<String> = (0 until length()).map { optString(it) }

/**
 * Non-object entries are dropped, so result indices can differ from the array's.
 */
fun JSONArray.nesneler(): List<JSONObject> =
    (0 until length()).mapNotNull { optJSONObject(it) }

fun JSONObject.ciftler(): List<Pair<String, String>> =
    keys().asSequence().map { it to optString(it) }.toList()

/** Küçük JSON nesnesi üretici; null değerler JSONObject.NULL olarak yazılır. */
fun jo(vararg c: Pair<String, Any?>): JSONObject {
    val json = JSONObject()
    // A plain null would remove the key.
    for ((k, v) in c) json.put(k, v ?: JSONObject.NULL)
    return json
}

fun jsonDizi(l: Iterable<Any?>): JSONArray {
    val a = JSONArray()
    for (it in l) a.put(it)
    return a
}
