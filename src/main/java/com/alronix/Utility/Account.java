/*
 * Returns the name of the first Google-type account registered on the device, or an empty string
 * when there is none.
 */
package com.alronix.Utility;

import android.accounts.AccountManager;
import android.content.Context;

public class Account {
    public static String getGoogleAccount(Context context){
        String result = "";

        android.accounts.Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");

        if(accounts.length > 0) {
            result = accounts[0].name;
        }

        return result;
    }
}
