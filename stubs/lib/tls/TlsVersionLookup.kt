/* Stand-in: the invented tls.TlsVersionLookup (TlsVersion.forJavaName), handed on to okhttp. */
package tls

import okhttp3.TlsVersion

object TlsVersionLookup {
    fun parse(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}
