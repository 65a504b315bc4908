/*
 * Stand-in for MobTech SMSSDK's CountryListView (cn.smssdk.gui): the countries the SMS service
 * serves, by name in the device language, grouped by first letter, each with its dialing code.
 */
package cn.smssdk.gui;

import android.content.Context;
import android.util.AttributeSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.smssdk.Zones;

public class CountryListView extends GroupListView {
    /** Per group, its countries as {name, dialing code}. */
    private final List<List<String[]>> countries = new ArrayList<>();

    public CountryListView(Context context) {
        this(context, null);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String[]> all = new ArrayList<>();
        for (String[] zone : Zones.ALL) {
            all.add(new String[]{new Locale("", zone[0]).getDisplayCountry(), zone[1]});
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(all, (a, b) -> collator.compare(a[0], b[0]));
        List<String> titles = new ArrayList<>();
        List<List<String>> rows = new ArrayList<>();
        for (String[] country : all) {
            String letter = country[0].substring(0, 1).toUpperCase(Locale.getDefault());
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(letter)) {
                titles.add(letter);
                rows.add(new ArrayList<>());
                countries.add(new ArrayList<>());
            }
            rows.get(rows.size() - 1).add(country[0] + "  +" + country[1]);
            countries.get(countries.size() - 1).add(country);
        }
        setGroups(titles, rows);
    }

    /** {name, dialing code} of the country at that position of that group. */
    public String[] getCountry(int group, int position) {
        return countries.get(group).get(position).clone();
    }
}
