/*
 * Abstract exception whose optional message is turned into a string before reaching Exception.
 */
package app.credentials

abstract class CredentialException
constructor(
  errorMessage: CharSequence?,
  type: String,
) : Exception(errorMessage?.toString()) {

  public companion object {
    @JvmField
    public val DEFAULT_CODE: Int = 0
  }
}
