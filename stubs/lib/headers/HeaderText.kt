/* Stand-in: the invented headers.HeaderText (okhttp's message format and its sensitive-header rule). */
package headers

import okhttp3.internal.format

object HeaderText {
    fun format(format: String, vararg args: Any): String = format(format, *args)

    /** Headers whose values stay out of error messages. */
    fun isSensitive(name: String): Boolean =
        name.equals("Authorization", true) || name.equals("Cookie", true) ||
            name.equals("Proxy-Authorization", true) || name.equals("Set-Cookie", true)
}
