/*
 * Callbacks a Request reports to: the response body on success, or a status code on failure.
 */
package com.alronix.WebService;

public interface IRequestListener {
    public void onSuccess(String value);
    public void onFailure(int code);
}
