/*
 * Base for the web-service calls. A subclass builds a URL and runs it through
 * HttpAsyncHTTPRequest, which performs a blocking GET off the main thread and passes the body to
 * the listener. Failures are reported from HTTPRequest itself on the background thread, with the
 * HTTP status or -1. Success is reported from onPostExecute.
 */
package com.alronix.WebService;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Request {

    private final static int HTTP_OK = 200;
    protected IRequestListener m_listener = null;

    protected Request(IRequestListener listener){
        m_listener = listener;
    }

    public void setListener(IRequestListener listener){
        m_listener = listener;
    }

    /**
     * Returns the response body with its line breaks removed, or null after calling onFailure. For
     * example, status 404 gives onFailure(404) and a thrown exception gives onFailure(-1). Lines
     * are joined without separators, so "a\nb" becomes "ab".
     */
    protected String HTTPRequest(String url) {
        int statusCode = -1;
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);

        try {
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            statusCode = statusLine.getStatusCode();

            if (statusCode == HTTP_OK) {
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = reader.readLine()) != null)
                {
                    builder.append(line);
                }
                inputStream.close();
            } else {
                Log.d("WebService", "HTTPRequest error code: " + statusCode);

                if(m_listener != null){
                    m_listener.onFailure(statusCode);
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("WebService", "HTTPRequest exception");

            if(m_listener != null){
                m_listener.onFailure(-1);
            }
            return null;
        } finally {
            // Runs on every path, including both early returns, so each call's client connections
            // are always released.
            client.getConnectionManager().shutdown();
        }

        return builder.toString();
    }

    protected class HttpAsyncHTTPRequest extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls){
            return HTTPRequest(urls[0]);
        }

        protected void onPostExecute(String result){
            Log.d("WebService", "HTTPRequest success : " + result);

            // A null result means onFailure already ran inside HTTPRequest, so onSuccess is
            // skipped rather than being sent null.
            if(m_listener != null && result != null){
                m_listener.onSuccess(result);
            }
        }
    }
}
