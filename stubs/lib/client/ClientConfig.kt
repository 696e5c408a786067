/* Stand-in: the invented client.ClientConfig for Play services' ClientSettings. */
package client

typealias ClientConfig = com.google.android.gms.common.internal.ClientSettings
