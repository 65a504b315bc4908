package com.torrelia.login.countryView

import java.util.Locale

/**
 * A row of the country picker: the country's name and dialling code. Rows sort by name; the index
 * letter is the name's first letter ("#" when it is no Latin letter).
 */
class CountryItem : Comparable<CountryItem> {
    var name: String? = null
    var zone: String? = null

    val letter: String
        get() {
            val first = name?.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: return "#"
            return if (first[0] in 'A'..'Z') first else "#"
        }

    override fun compareTo(other: CountryItem): Int {
        val byLetter = sortKey().compareTo(other.sortKey())
        return if (byLetter != 0) byLetter else (name ?: "").compareTo(other.name ?: "")
    }

    /** "#" rows come after Z. */
    private fun sortKey(): String = if (letter == "#") "\uFFFF" else letter
}
