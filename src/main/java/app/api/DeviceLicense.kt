package app.api

/**
 * Pairs the license with binding state. bound and needsSetup are separate flags.
 */
data class DeviceLicense(

    val license: License,

    val bound: Boolean,

    val needsSetup: Boolean,

    /** Bound slot id, or null if none. */

    val slotId: String?,

    val supportWhatsapp: String,

    val supportLink: String
)
