// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.deveco.common.country.setting;

import java.util.Locale;

public class CountryRegionSetting {
    private static final CountryRegionSetting INSTANCE = new CountryRegionSetting();

    public static CountryRegionSetting getInstance() {
        return INSTANCE;
    }

    /**
     * The country of the default locale, e.g. "CN".
     */
    public String getUserCountryRegion() {
        return Locale.getDefault().getCountry();
    }
}
