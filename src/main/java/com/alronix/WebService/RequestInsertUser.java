/*
 * Sends the application id and a username to inus.aspx. When no username is given, it uses the
 * device's first Google account name.
 */
package com.alronix.WebService;

import android.net.Uri;

import com.alronix.Utility.Account;

public class RequestInsertUser extends Request{

    public static final String ACTION = "inus.aspx";
    private String m_username = "";

    public RequestInsertUser(IRequestListener listener){
        super(listener);
        // WebService.setContext must already have run. With no Google account on the device, the
        // username is empty.
        m_username = Account.getGoogleAccount(WebService.getContext());
    }

    public RequestInsertUser(String username, IRequestListener listener){
        super(listener);
        m_username = username;
    }

    public String getUsername() {return m_username;}

    public void execute(){
        // Uri.encode escapes characters such as '@' so the name fits in the query string.
        new HttpAsyncHTTPRequest().execute(WebService.URL + ACTION + "?aid=" + WebService.getApplicationId() + "&uid=" + Uri.encode(m_username));
    }
}
