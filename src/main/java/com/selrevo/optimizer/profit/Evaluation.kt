/*
 * Result of ranking trips by net profit, best first, with a profitability flag.
 */
package com.selrevo.optimizer.profit

data class Evaluation(
    val best: TripCandidate?,
    val bestNet: Double,
    val profitable: Boolean,
    val ranked: List<Pair<TripCandidate, Double>>,
)
