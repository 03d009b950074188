/*
 * Process-wide static settings shared by every request: the base URL, the Context, and the
 * application and user ids that requests read when they build their URLs.
 */
package com.alronix.WebService;

import android.content.Context;

public class WebService {

    /**
     * The "webservice.url" system property can override this. Action names such as "P.aspx" are
     * appended directly, so any override must keep the trailing slash.
     */
    public static final String URL = System.getProperty("webservice.url", "http://www.ads-backend.example/adsmanager/");

    private static Context m_context;
    /**
     * Both ids are 0 until they are set.
     */
    private static int m_applicationId;
    private static int m_userId;

    public static void setContext(Context context) { m_context = context; }
    public static Context getContext(){ return m_context; }

    public static int getApplicationId() {
        return m_applicationId;
    }
    public static void setApplicationId(int applicationId) {
        WebService.m_applicationId = applicationId;
    }

    public static int getUserId() {
        return m_userId;
    }
    public static void setUserId(int userId) {
        WebService.m_userId = userId;
    }
}
