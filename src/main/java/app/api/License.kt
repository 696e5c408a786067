/*
 * License state; UNKNOWN is a not-allowed value with empty strings and zero days.
 */
package app.api

data class License(
    val allowed: Boolean,

    val state: String,

    val expiresAt: String,

    val reason: String,

    val daysLeft: Int

) {

    companion object {

        val UNKNOWN = License(false, "unknown", "", "", 0)

    }

}
