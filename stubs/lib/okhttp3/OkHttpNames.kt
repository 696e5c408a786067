/* Stand-in: okhttp's minified Handshake (n), peer-certificate supplier (l_2) and Headers (o_2), handed on to okhttp 4.12. */
package okhttp3

import java.security.cert.Certificate

/** Handshake(tlsVersion, cipherSuite, localCertificates, peerCertificatesFn) */
class n(tlsVersion: TlsVersion, cipherSuite: CipherSuite, localCertificates: List<Certificate>, peerCertificates: l_2) {
    val handshake: Handshake = Handshake.get(tlsVersion, cipherSuite, peerCertificates(), localCertificates)
}

/** Supplies the peer certificates to a Handshake. */
class l_2(private val certificates: List<Certificate>) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> = certificates
}

/** Headers from alternating, already trimmed and checked names and values. */
class o_2(namesAndValues: Array<String>) {
    val headers: Headers = Headers.headersOf(*namesAndValues)
}
