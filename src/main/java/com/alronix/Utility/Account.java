package com.alronix.Utility;

import android.accounts.AccountManager;
import android.content.Context;

public class Account {
    public static String getGoogleAccount(Context context){
        String result = "";

        android.accounts.Account[] Accounts = AccountManager.get(context).getAccountsByType("com.google");

        if(Accounts.length > 0) {
            android.accounts.Account user = Accounts[0];

            result = user.name;
        }

        return result;
    }
}
