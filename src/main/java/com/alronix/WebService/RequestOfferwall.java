/*
 * Requests OW.aspx with only the application id, and logs the full URL before starting the
 * background GET.
 */
package com.alronix.WebService;

import android.util.Log;

public class RequestOfferwall extends Request {

    public static final String ACTION = "OW.aspx";

    public RequestOfferwall(IRequestListener listener){
        super(listener);
    }

    public void execute(){
        Log.d("WebService", WebService.URL + ACTION + "?aid=" + WebService.getApplicationId());
        new HttpAsyncHTTPRequest().execute(WebService.URL + ACTION + "?aid=" + WebService.getApplicationId());
    }
}
