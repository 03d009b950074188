/*
 * One callback per dialog button, called by AlertDialogWrapper when that button is clicked.
 */
package com.alronix.Wrappers;

public interface IAlertDialogEvents {
    void onClickButtonNegative();
    void onClickButtonPositive();
    void onClickButtonNeutral();
}
