package com.obnotro.app.room.login;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import app.logproducer.AppContextHolder;
import listener.LuckyGiftCallback;

/** The phone's country: from the SIM, else the network, else the locale. */
public final class Room_PhoneInfoUtils {
    /** The last country code found, upper case, such as "IN". */
    public static String countryCode;

    public static void queryCountryCode(LuckyGiftCallback callback) {
        TelephonyManager phone = (TelephonyManager) AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String code = phone == null ? null : phone.getSimCountryIso();
        if (TextUtils.isEmpty(code) && phone != null) {
            code = phone.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        countryCode = code.toUpperCase(Locale.ROOT);
        callback.continueMethod();
    }
}
