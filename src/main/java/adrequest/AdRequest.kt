/*
 * Declares AdRequest, an empty class with no fields or methods.
 */
package adrequest

class AdRequest
