package app.api

/** What ApiClient.getUser reads: the account, its vehicles and the plan and support details. */
data class UserAccount(
    val user: UserProfile,
    val slots: List<Slot>,
    val planPriceUsd: Double,
    val trialDays: Int,
    val supportWhatsapp: String,
    val supportLink: String,
)
