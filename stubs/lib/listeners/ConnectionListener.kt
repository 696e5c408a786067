/* Stand-in: the invented listeners.ConnectionListener, the one type that buildClient's second overload gives both Play services connection listeners. */
package listeners

import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener

interface ConnectionListener : ConnectionCallbacks, OnConnectionFailedListener
