package com.torrelia.login.countryView

/**
 * The country list the picker reads (assets country_picker_en / country_picker_zh_CN): a JSON array
 * of {"name": country name, "zone": dialling code}.
 */
class CountryPickerBean : ArrayList<CountryPickerBean.Item>() {

    class Item {
        var name: String? = null
        var zone: String? = null
    }
}
