/*
 * Shows a pickable list of countries and their zone codes, reading the raw country data through
 * CountryDataReader and parsing it with Gson. Each parsed entry becomes a CountryItem, and the
 * list is sorted before DataAdapter wraps it. The adapter is shared by the SortListView index bar,
 * which jumps the ListView, and by the row click handler. A tapped row sends its name and zone
 * back to the caller as a RESULT_OK result, and the activity then closes.
 */
package com.torrelia.login.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.google.gson.Gson
import com.torrelia.carepro.resourcesmodule.CountryDataReader
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.login.R
import com.torrelia.login.countryView.CountryItem
import com.torrelia.login.countryView.CountryPickerBean
import com.torrelia.login.countryView.DataAdapter
import com.torrelia.login.countryView.SortListView

class CareCountryPickerActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.care_country_picker_activity)
        setTitleContent(R.string.register_country_zone)
        val sortListView = findViewById<SortListView>(R.id.sortList)
        val listView = findViewById<ListView>(R.id.list_view)
        val datas = ArrayList<CountryItem>()
        val countryResultReader: String? =
            CountryDataReader.getInstance().readCountryData(BaseApplication.getInstance())
        val countryPickerData = Gson().fromJson(countryResultReader, CountryPickerBean::class.java)
        // CountryPickerBean is iterated directly, and each element is copied into a new
        // CountryItem that carries only name and zone.
        for (key in countryPickerData) {
            val item = CountryItem()
            item.name = key.name
            item.zone = key.zone
            datas.add(item)
        }
        // The sort order comes from CountryItem's compareTo. Sorting before the adapter is built
        // means index lookups and click positions both refer to this sorted order.
        datas.sort()
        val adapter = DataAdapter(datas)
        // Jump to the first entry of the touched index letter
        sortListView.setmOnTouchListener { s ->
            if (!TextUtils.isEmpty(s)) {
                val position = adapter.getPosition(s)
                // A null position means the adapter found no entry for that index string, so the
                // list stays where it is.
                if (position != null) {
                    listView.setSelection(position)
                }
            }
        }

        listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position >= 0) {
                    // The row is read from the adapter's own list, so the clicked position indexes
                    // the same data that is on screen. If the lookup yields null, both extras are
                    // null but RESULT_OK is still returned.
                    val headItem = adapter.getmDatas()?.get(position)
                    val intent = Intent()
                    intent.putExtra("zone_name", headItem?.name)
                    intent.putExtra("zone_code", headItem?.zone)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
        listView.adapter = adapter
    }
}
