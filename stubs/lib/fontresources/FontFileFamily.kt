/* Stand-in: the invented fontresources.FontFileFamily for androidx.core's font-family resource entry. */
package fontresources

typealias FontFileFamily = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
