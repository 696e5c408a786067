package app.api

/** The support contact and FAQ, as /api/support gives them. */
data class SupportInfo(val whatsapp: String, val whatsappLink: String, val email: String, val faq: List<FaqItem>)
