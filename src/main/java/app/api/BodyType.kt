/*
 * Immutable record of a body type: slug, display name and URL.
 */
package app.api

data class BodyType(val slug: String, val name: String, val url: String)
