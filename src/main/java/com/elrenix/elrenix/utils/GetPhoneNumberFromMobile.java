/*
 * Queries the contacts provider's phone table, sorted by the primary sort key, and turns each row
 * into a PhoneInfo, so a contact with several numbers appears once per number.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.elrenix.elrenix.bean.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's contacts (needs READ_CONTACTS).
 */
public class GetPhoneNumberFromMobile {

    /** Each phone number with its contact's name; numbers without spaces or dashes. */
    public static List<PhoneInfo> getPhoneNumberFromMobile(Context context) {
        List<PhoneInfo> list = new ArrayList<>();
        // The projection order fixes the column indices used below: 0 is the display name and 1 is
        // the number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        // A null cursor, e.g. from an unavailable provider, yields an empty list.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows without a number are skipped; a null name is kept as it is.
                if (number == null) {
                    continue;
                }
                PhoneInfo info = new PhoneInfo();
                info.setName(name);
                // Only spaces and dashes go, e.g. "(010) 555-12" becomes "(010)55512".
                info.setNumber(number.replace(" ", "").replace("-", ""));
                list.add(info);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
