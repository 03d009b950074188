/*
 * Builds and controls an AlertDialog, forwarding button clicks to an IAlertDialogEvents. Set the
 * title, message and buttons on the builder first, then call create, then show, hide, dismiss or
 * cancel. From create onward, each call hands its work to the Activity's UI thread, so the context
 * must be an Activity. Calls made from one thread keep their order, so a show issued after create
 * finds the dialog already built.
 */
package com.alronix.Wrappers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogWrapper {

    Context m_context;
    IAlertDialogEvents m_events;
    AlertDialog.Builder m_dialogBuilder;
    /**
     * Null until create's runnable has run. Show, hide, dismiss and cancel all dereference it.
     */
    AlertDialog m_dialog;

    public AlertDialogWrapper(IAlertDialogEvents events, Context context)
    {
        this.m_events = events;
        this.m_context = context;
        // The setters only change this builder, so anything set after create does not reach the
        // dialog already built.
        this.m_dialogBuilder = new AlertDialog.Builder(m_context);
    }

    public void setTitle(String title)
    {
        this.m_dialogBuilder.setTitle(title);
    }

    public void setMessage(String message)
    {
        this.m_dialogBuilder.setMessage(message);
    }

    public void setCancelable(boolean cancelable)
    {
        this.m_dialogBuilder.setCancelable(cancelable);
    }

    /**
     * Each listener checks m_events for null, so with no events object a click runs no callback.
     */
    public void setNegativeButton(String text)
    {
        this.m_dialogBuilder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(m_events != null){
                    m_events.onClickButtonNegative();
                }
            }
        });
    }

    public void setPositiveButton(String text)
    {
        this.m_dialogBuilder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(m_events != null){
                    m_events.onClickButtonPositive();
                }
            }
        });
    }

    public void setNeutralButton(String text)
    {
        this.m_dialogBuilder.setNeutralButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(m_events != null){
                    m_events.onClickButtonNeutral();
                }
            }
        });
    }

    public void create()
    {
        // The cast throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                m_dialog = m_dialogBuilder.create();
            }
        });
    }

    public void show(){
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                m_dialog.show();
            }
        });
    }

    public void hide(){
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                m_dialog.hide();
            }
        });
    }

    public void dismiss(){
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                m_dialog.dismiss();
            }
        });
    }

    public void cancel(){
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                m_dialog.cancel();
            }
        });
    }
}
