package app.api

// Upper-cases the first character of a word.
internal val Capitalize: (w: String) -> String = { w ->

    if (w.length > 0) Character.toUpperCase(w[0]) + w.substring(1)

    else w

}
