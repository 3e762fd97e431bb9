/*
 * Abstract exception taking a type and an optional message passed to Exception.
 */
package app.credentials

abstract class TypedCredentialException
constructor(
  type: String,
  errorMessage: String?,
) : Exception(errorMessage)
