/*
 * Backs a list of CountryItem rows and lets the letter index jump to the first row of a letter.
 */
package com.torrelia.login.countryView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torrelia.login.R

/**
 * The picker's rows: the index letter over the first row of each letter, then name and "+zone".
 */
class DataAdapter(private val mDatas: ArrayList<CountryItem>?) : BaseAdapter() {

    fun getmDatas(): ArrayList<CountryItem>? = mDatas

    /** The first row whose index letter is [letter]; null when none. */
    fun getPosition(letter: String?): Int? {
        // A null list or no match gives -1 here and null to the caller; "#" is matched like any
        // other letter.
        val index = mDatas?.indexOfFirst { it.letter == letter } ?: -1
        return if (index >= 0) index else null
    }

    override fun getCount(): Int = mDatas?.size ?: 0

    override fun getItem(position: Int): Any? = mDatas?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.country_picker_item, parent, false)
        // getCount is 0 for a null list, so rows are only requested when the list exists.
        val item = mDatas!![position]
        val letterView = view.findViewById<TextView>(R.id.country_letter)
        letterView.text = item.letter
        // The header shows only where the letter differs from the row above, so the list must be
        // sorted by letter. It is set on every call because recycled views keep their old
        // visibility.
        letterView.visibility = if (position == 0 || mDatas[position - 1].letter != item.letter) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.country_name).text = item.name
        view.findViewById<TextView>(R.id.country_zone).text = "+" + item.zone
        return view
    }
}
