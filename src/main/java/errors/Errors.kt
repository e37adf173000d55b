/*
 * Exceptions for a missing JSON value, which carries a code, and for an unsupported ad.
 */
package errors

import org.json.JSONException

class MissingValueException(name: String, val code: Int) : JSONException("Missing value: $name")

class UnsupportedAdException : UnsupportedOperationException("Unsupported ad")
