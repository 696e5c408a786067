/*
 * Immutable record of one FAQ entry: id, question, answer and category.
 */
package app.api

data class FaqItem(val id: String, val question: String, val answer: String, val category: String)
