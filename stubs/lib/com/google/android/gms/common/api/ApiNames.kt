/* Stand-in: Play services' minified client-builder types (j_2 ConnectionCallbacks, k_2 OnConnectionFailedListener, c_2 Api.Client). */
package com.google.android.gms.common.api

typealias j_2 = GoogleApiClient.ConnectionCallbacks

typealias k_2 = GoogleApiClient.OnConnectionFailedListener

typealias c_2 = Api.Client
