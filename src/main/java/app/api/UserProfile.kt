package app.api

data class UserProfile(
    val id: String,
    val email: String,
    val displayName: String,
    val country: String,
    val role: String,
)
