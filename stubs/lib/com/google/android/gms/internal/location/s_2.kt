/* Stand-in: a minified library name, the type of DeviceSession's connection handle; nothing calls a member of it. */
package com.google.android.gms.internal.location

interface s_2
