/* Stand-in: the invented fonts.FontEntry, kept in fontfiles: a top-level fonts/ folder on the class path hides Robolectric's system fonts (a font's weight and italic flag), over androidx.core's FontsContractCompat.FontInfo. */
package fontfiles

import androidx.core.provider.FontsContractCompat

class FontEntry(val info: FontsContractCompat.FontInfo) {
    val weight: Int get() = info.weight
    val italic: Boolean get() = info.isItalic
}
