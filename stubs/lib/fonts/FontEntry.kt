/* Stand-in: the invented fonts.FontEntry (a font's weight and italic flag), over androidx.core's FontsContractCompat.FontInfo. */
package fonts

import androidx.core.provider.FontsContractCompat

class FontEntry(val info: FontsContractCompat.FontInfo) {
    val weight: Int get() = info.weight
    val italic: Boolean get() = info.isItalic
}
