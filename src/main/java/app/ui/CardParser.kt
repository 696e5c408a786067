/*
 * Walks the accessibility tree of the order feed and collects every visible text with its screen
 * bounds. It groups those texts into cards, then reads a fare, a trip distance, a pickup distance
 * and bounds from each card. Grouping uses the direct children of the orders RecyclerView when any
 * are found. Otherwise it splits the texts, sorted top to bottom, wherever a vertical gap or a
 * second price appears. Both grouping paths feed the same per-card extraction, which relies on
 * parsePriceUsd, parseDistanceKm and parseNumber to read numbers written with dots or commas. If
 * any text on screen shows an offer already in progress, no candidates are returned.
 */
package app.ui

import android.content.res.Resources
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import com.selrevo.optimizer.DebugLogRelayCopy
import com.selrevo.optimizer.profit.TripCandidate

// Reads the order feed from the accessibility tree and turns each visible card
// into a trip candidate (price, distances, card and price bounds).
internal object CardParser {

    /**
     * Marked volatile so an assignment made on another thread is seen by the next parse; while it
     * is null, the messages routed through it are skipped.
     */
    @Volatile
    var logger: DebugLogRelayCopy? = null

    /**
     * Matched with contains against lowercased texts, so each entry must itself be lowercase;
     * Spanish phrases appear both with and without accents.
     */
    val offerKeywords = listOf(
        "se está ofreciendo",
        "se esta ofreciendo",
        "espera la respuesta",
        "oferta enviada",
        "viaje en curso",
        "making an offer",
        "waiting for response",
        "fazendo uma oferta",
        "aguardando resposta",
    )

    /**
     * Returns an empty list when nothing visible has text or an offer state is detected; cards
     * where no positive price can be read are dropped.
     */
    fun parseTripCandidates(root: AccessibilityNodeInfo): List<TripCandidate> {
        val nodes = mutableListOf<UiNode>()
        collectTexts(nodes, root)
        if (nodes.isEmpty()) return emptyList()
        val normalizedTexts = nodes.map { it.text.lowercase() }
        // Checks every text on screen, not only card texts, so an offer banner anywhere suppresses
        // every candidate.
        if (normalizedTexts.any { text -> offerKeywords.any { keyword -> text.contains(keyword) } }) {
            logger?.invoke("offer state detected — hiding feed recommendation")
            return emptyList()
        }

        val ordersRecyclerView = findOrdersRecyclerView(root)
        // A missing RecyclerView becomes an empty list here, which sends the parse into gap
        // clustering below.
        val cardContainers = ordersRecyclerView?.let { findCardContainers(it) }.orEmpty()
        logger?.invoke("containers=${cardContainers.size} nodes=${nodes.size}")

        val cards = if (cardContainers.isNotEmpty()) {
            buildFromContainers(cardContainers, nodes)
        } else {
            clusterByGaps(nodes)
        }
        Log.d("INDRIVER_PARSER", "${nodes.size} texts -> ${cards.size} cards")

        return cards.mapNotNull { card ->
            val cardNodes = card.nodes
            // The dedicated price id is preferred, but only when its text actually parses as a
            // dollar amount.
            val priceNode = cardNodes.firstOrNull {
                it.idSuffix == "info_textview_stage_price_view" &&
                    parsePriceUsd(it.text) != null
            }
            // Without any known order id, a card counts as a trip only if it has at least three
            // texts and one of them reads as a distance or as "N min", so a lone dollar text does
            // not become a card.
            val hasBusinessFields = cardNodes.any {
                it.idSuffix == "order_info_stage_textview_distance" ||
                    it.idSuffix == "order_info_textview_from_address" ||
                    it.idSuffix == "order_info_textview_to_addresses"
            } || (
                cardNodes.size >= 3 &&
                    cardNodes.any { node ->
                        parseDistanceKm(node.text) != null ||
                            timePattern.find(node.text)?.groupValues?.get(1)?.toDoubleOrNull() != null
                    }
            )
            // Picks the dollar text with the largest area; for example a 300x80 fare wins over a
            // 120x40 one. The area is computed as Long so the product cannot overflow Int.
            val fallbackPriceNode = if (hasBusinessFields) {
                cardNodes
                    .filter { parsePriceUsd(it.text) != null }
                    .maxByOrNull { (it.box.right - it.box.left).toLong() * (it.box.bottom - it.box.top) }
            } else {
                null
            }
            val chosenPriceNode = priceNode ?: fallbackPriceNode ?: return@mapNotNull null
            val priceUsd = parsePriceUsd(chosenPriceNode.text) ?: return@mapNotNull null
            // A parsed "$0" or negative amount is rejected here.
            if (priceUsd <= 0.0) return@mapNotNull null

            // Container bounds exist only on the RecyclerView path; clustered cards fall back to
            // the rectangle enclosing their texts.
            val safeBounds = card.containerBounds ?: unionBounds(cardNodes) ?: return@mapNotNull null
            val distanceNode = cardNodes.firstOrNull { it.idSuffix == "order_info_stage_textview_distance" }
            // Distances keep tree order: with "12,5 km" then "800 m", tripKm is 12.5 unless the
            // distance id supplies it, and approachKm is 0.8, always the second distance found.
            val distances = cardNodes.mapNotNull { parseDistanceKm(it.text) }
            val tripKm = distanceNode?.let { parseDistanceKm(it.text) } ?: distances.firstOrNull() ?: 0.0
            val approachKm = distances.getOrNull(1)
            val fromRaw = cardNodes.firstOrNull { it.idSuffix == "order_info_textview_from_address" }?.text.orEmpty()
            val toRaw = cardNodes.firstOrNull { it.idSuffix == "order_info_textview_to_addresses" }?.text.orEmpty()
            // Without id-tagged addresses, texts wider than 400 px that are not a price, distance
            // or time are taken top to bottom as origin, then destination.
            val addresses = if (fromRaw.isBlank() && toRaw.isBlank()) {
                cardNodes
                    .filter { it.box.right - it.box.left > 400 }
                    .filter {
                        parsePriceUsd(it.text) == null &&
                            parseDistanceKm(it.text) == null &&
                            timePattern.find(it.text)?.groupValues?.get(1)?.toDoubleOrNull() == null
                    }
                    .sortedBy { it.box.top }
                    .map { it.text }
            } else {
                emptyList()
            }
            val fromAddr = fromRaw.ifBlank { addresses.getOrNull(0).orEmpty() }
            val toAddr = toRaw.ifBlank { addresses.getOrNull(1).orEmpty() }
            // Without addresses the id uses the card's top edge. Otherwise it is the hex of the
            // unsigned hash of a lowercased key such as "a|b|12.5|3.0|0.8", so the same card
            // content gives the same id.
            val tripId = if (fromAddr.isBlank() && toAddr.isBlank()) {
                "card-${safeBounds.top}"
            } else {
                "trip-${
                    (fromAddr + "|" + toAddr + "|" + priceUsd + "|" + tripKm + "|" + (approachKm ?: "")).lowercase().hashCode().toUInt().toString(16)
                }"
            }

            TripCandidate(
                id = tripId,
                fare = priceUsd,
                pickupKm = approachKm ?: 0.0,
                distanceKm = tripKm,
                fareLeft = chosenPriceNode.box.left,
                fareTop = chosenPriceNode.box.top,
                fareRight = chosenPriceNode.box.right,
                fareBottom = chosenPriceNode.box.bottom,
                cardLeft = safeBounds.left,
                cardTop = safeBounds.top,
                cardRight = safeBounds.right,
                cardBottom = safeBounds.bottom,
                tripDistanceKnown = approachKm != null,
            )
        }
    }

    /**
     * Depth-first, parent before children; an invisible node stops the walk, so nothing beneath it
     * is collected. Blank texts add no node, but their children are still visited.
     */
    fun collectTexts(out: MutableList<UiNode>, node: AccessibilityNodeInfo) {
        if (!node.isVisibleToUser) return
        val text = node.text?.toString()?.trim()?.replace('\u00A0', ' ').orEmpty()
        if (text.isNotEmpty()) {
            val rect = android.graphics.Rect()
            node.getBoundsInScreen(rect)
            out.add(
                UiNode(
                    idSuffix = idSuffixOf(node.viewIdResourceName),
                    text = text,
                    box = Bounds(rect.left, rect.top, rect.right, rect.bottom),
                ),
            )
        }
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { collectTexts(out, it) }
        }
    }

    /**
     * Writes one line per node, indented by two spaces per level, including invisible nodes and
     * nodes without text; parseTripCandidates does not call it.
     */
    fun dumpTree(node: AccessibilityNodeInfo, depth: Int, out: StringBuilder) {
        val rect = android.graphics.Rect()
        node.getBoundsInScreen(rect)
        out.append("  ".repeat(depth))
            .append("class=").append(node.className)
            .append(" id=").append(node.viewIdResourceName)
            .append(" text=").append(node.text)
            .append(" desc=").append(node.contentDescription)
            .append(" bounds=").append(rect.flattenToString())
            .appendLine()
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { dumpTree(it, depth + 1, out) }
        }
    }

    /**
     * Returns the first match in a depth-first, parent-first walk, comparing only the end of the
     * full resource name.
     */
    fun findOrdersRecyclerView(node: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        if (node.viewIdResourceName?.endsWith("orders_main_recyclerview_orders", ignoreCase = false) == true) return node
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { child -> findOrdersRecyclerView(child)?.let { return it } }
        }
        return null
    }

    /**
     * Only direct children are examined. Children with the id item_order_container are preferred;
     * if there are none, every visible child is used.
     */
    private fun findCardContainers(ordersRecyclerView: AccessibilityNodeInfo): List<AccessibilityNodeInfo> {
        val containers = mutableListOf<AccessibilityNodeInfo>()
        for (i in 0 until ordersRecyclerView.childCount) {
            val child = ordersRecyclerView.getChild(i) ?: continue
            val idSuffix = idSuffixOf(child.viewIdResourceName)
            if (idSuffix == "item_order_container") {
                containers.add(child)
            }
        }
        if (containers.isEmpty()) {
            for (i in 0 until ordersRecyclerView.childCount) {
                val child = ordersRecyclerView.getChild(i) ?: continue
                if (child.isVisibleToUser) {
                    containers.add(child)
                }
            }
        }
        return containers
    }

    /**
     * A text belongs to a card only when its box lies entirely inside the container, so texts cut
     * off at a scrolled edge are dropped. A text inside two overlapping containers goes to both.
     * Containers without texts are kept here and removed later by the price check.
     */
    private fun buildFromContainers(containers: List<AccessibilityNodeInfo>, nodes: List<UiNode>): List<UiCard> =
        containers.mapNotNull { container ->
            val rect = android.graphics.Rect()
            container.getBoundsInScreen(rect)
            val containerBox = Bounds(rect.left, rect.top, rect.right, rect.bottom)
            val cardNodes = nodes.filter { node ->
                node.box.left >= containerBox.left &&
                    node.box.top >= containerBox.top &&
                    node.box.right <= containerBox.right &&
                    node.box.bottom <= containerBox.bottom
            }
            UiCard(
                containerBounds = containerBox,
                nodes = cardNodes,
            )
        }

    /**
     * The split threshold is 12 dp in pixels; for example, density 2.75 gives 33 px.
     */
    private fun clusterByGaps(nodes: List<UiNode>): List<UiCard> {
        Log.d("INDRIVER_PARSER", "no RecyclerView cards found — falling back to gap clustering")
        val gap = Resources.getSystem().displayMetrics.density * 12.0f
        val gapPx = gap.toInt()
        if (nodes.isEmpty()) return emptyList()

        // Sorting by top, then left, makes the gap test below see texts in reading order.
        val sorted = nodes.sortedWith(compareBy<UiNode>({ it.box.top }, { it.box.left }))
        val groups = mutableListOf(mutableListOf(sorted.first()))
        var prevBottom = sorted.first().box.bottom
        for (i in 1 until sorted.size) {
            val node = sorted[i]
            // The gap is measured from the lowest bottom in the current group, so a tall text
            // keeps the group open for texts beside it.
            val pieceGap = node.box.top - prevBottom
            val incomingHasPrice = parsePriceUsd(node.text) != null
            val groupHasPrice = groups.last().any { parsePriceUsd(it.text) != null }
            // A second price starts a new group even with no gap, so cards drawn without spacing
            // still separate.
            val splitForAdjacentPrice = incomingHasPrice && groupHasPrice
            if (pieceGap > gapPx || splitForAdjacentPrice) {
                groups.add(mutableListOf(node))
                prevBottom = node.box.bottom
            } else {
                groups.last().add(node)
                prevBottom = maxOf(prevBottom, node.box.bottom)
            }
        }

        return groups.mapNotNull { group ->
            if (group.isEmpty()) return@mapNotNull null
            // Groups with no dollar text, such as headers, are discarded.
            val hasPrice = group.any { pricePattern.containsMatchIn(it.text) }
            if (!hasPrice) return@mapNotNull null
            UiCard(containerBounds = null, nodes = group)
        }
    }

    /**
     * Returns the smallest rectangle enclosing every text, or null for an empty list.
     */
    private fun unionBounds(nodes: List<UiNode>): Bounds? {
        if (nodes.isEmpty()) return null
        return Bounds(
            left = nodes.minOf { it.box.left },
            top = nodes.minOf { it.box.top },
            right = nodes.maxOf { it.box.right },
            bottom = nodes.maxOf { it.box.bottom },
        )
    }

    /**
     * Keeps the part after the last '/', so "pkg:id/name" gives "name"; a null id gives an empty
     * string.
     */
    private fun idSuffixOf(viewId: String?): String = viewId?.substringAfterLast('/') ?: ""

    /**
     * Uses the first match only. "m" and "metro(s)" values are divided by 1000, so "850 m" gives
     * 0.85. "5 min" does not match, because the word boundary after "m" fails before the "i".
     */
    fun parseDistanceKm(text: String): Double? {
        val m = distancePattern.find(text) ?: return null
        val n = parseNumber(m.groupValues[1]) ?: return null
        val unit = m.groupValues[2].lowercase()
        return if (unit == "metros" || unit == "metro" || unit == "m") n / 1000.0 else n
    }

    /**
     * When both separators appear, the later one is the decimal mark: "1.234,5" and "1,234.5" both
     * give 1234.5. A single kind of separator is resolved by parseNumberWithSeparator.
     */
    fun parseNumber(s: String): Double? {
        val trimmed = s.trim()
        if (trimmed.isEmpty()) return null
        val hasDot = '.' in trimmed
        val hasComma = ',' in trimmed
        val cleaned = when {
            hasDot && hasComma -> {
                if (trimmed.indexOf(',') > trimmed.indexOf('.')) {
                    trimmed.replace(".", "").replace(",", ".")
                } else {
                    trimmed.replace(",", "")
                }
            }
            hasDot -> parseNumberWithSeparator(trimmed, '.')
            hasComma -> parseNumberWithSeparator(trimmed, ',')
            else -> trimmed
        }
        return cleaned?.toDoubleOrNull()
    }

    /**
     * Three or more parts are thousands groups: the first must be 1 to 3 characters and the rest
     * exactly three digits, so "1.234.567" gives "1234567". With two parts, three digits after a
     * non-zero, all-digit left side also mean thousands ("1,500" gives "1500"). Otherwise the
     * separator is a decimal point ("12,5" gives "12.5", "0,500" gives "0.500").
     */
    fun parseNumberWithSeparator(raw: String, separator: Char): String? {
        val parts = raw.split(separator)
        if (parts.size > 2) {
            if (parts.first().length !in 1..3) return null
            if (parts.drop(1).any { it.length != 3 || !it.all(Char::isDigit) }) return null
            return parts.joinToString("")
        }
        val left = parts[0]
        val right = parts[1]
        return when {
            right.length == 3 && left.isNotEmpty() && left != "0" && left.all(Char::isDigit) ->
                left + right
            else -> "$left.$right"
        }
    }

    /**
     * Reads the first dollar amount after stripping "$" and spaces; for example "$ 1.250" gives
     * 1250.0.
     */
    fun parsePriceUsd(text: String): Double? {
        val m = pricePattern.find(text) ?: return null
        return parseNumber(m.value.trimStart('$').replace('\u00A0', ' ').trim())
    }

    /**
     * A dollar sign, optional spaces or no-break spaces, then a digit followed by any digits, dots
     * or commas.
     */
    val pricePattern = Regex("""\$[\s\u00A0]*\d[\d.,]*""")

    val distancePattern = Regex("""(\d[\d.,]*)[\s\u00A0]*(km|metros?|m)\b""")

    /**
     * Captures whole minutes only; the value is used just as a signal that a text is a time, not a
     * price or an address.
     */
    val timePattern = Regex("""(\d+)[\s\u00A0]*min""")
}
