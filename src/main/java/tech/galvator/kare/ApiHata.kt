/*
 * Exception carrying a message and an HTTP status, where Api uses 0 when no response or credential
 * arrived.
 */
package tech.galvator.kare

class ApiHata
constructor(
  mesaj: String,
  val durum: Int,
) : Exception(mesaj)
