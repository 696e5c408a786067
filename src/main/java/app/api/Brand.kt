/*
 * Immutable record of a brand: slug, display name and logo URL.
 */
package app.api

data class Brand(val slug: String, val name: String, val logoUrl: String)
