package shared

/** [value] held within [min]..[max]; when the range is empty, [min] wins. */
fun clampTo(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))
