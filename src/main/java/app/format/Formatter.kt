package app.format

import java.util.Locale

/** Number and money formatting for the screens. */
object Formatter {
    /** [value] with [decimals] decimals and a point as the decimal mark: formatDecimals(2, 3.9) is "3.90". */
    fun formatDecimals(decimals: Int, value: Double): String = String.format(Locale.ROOT, "%.${decimals}f", value)

    /** The currency sign of the user's [country] (an ISO code); "$" when unknown. */
    fun currencyPrefix(country: String?): String = when (country?.uppercase(Locale.ROOT)) {
        "GT" -> "Q"
        "HN" -> "L"
        "CR" -> "₡"
        "NI" -> "C$"
        "DO" -> "RD$"
        "PE" -> "S/"
        else -> "$"
    }
}
