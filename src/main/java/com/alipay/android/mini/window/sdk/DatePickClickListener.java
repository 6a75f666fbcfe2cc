/*
 * Copies the date picked in the window's date dialog into the window's month and year fields,
 * writes a month/short-year string into its validity input, then closes the dialog.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

class DatePickClickListener implements DialogInterface.OnClickListener {
    final MiniWindow window;

    DatePickClickListener(MiniWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int year = window.dateDialog.picker.getYear();
        window.monthText = window.dateDialog.picker.getMonth(true);
        window.yearText = String.valueOf(year);
        // substring(2, 4) keeps the last two digits of a four-digit year; a shorter year string
        // would throw StringIndexOutOfBoundsException.
        window.shortYearText = window.yearText.substring(2, 4);
        window.validityInput.setInputText(window.monthText + "/" + window.shortYearText);
        dialog.dismiss();
    }
}
