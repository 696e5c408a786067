/*
 * Result of ApiClient.registerDevice: device id, its own token and an optional slot.
 */
package app.api

data class DeviceRegistration(val deviceId: String, val token: String, val slot: Slot?)
