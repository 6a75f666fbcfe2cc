/*
 * Defines error categories, each pairing an integer code with a display name equal to its
 * constant's name; fromCode turns an integer back into its category.
 */
package com.alipay.android.app.empty;

public enum ErrorCategory {
    UNKNOWN(-1, "UNKNOWN"),
    NETWROK(0, "NETWROK"),
    PROTOCOL(1, "PROTOCOL"),
    UI(2, "UI"),
    EXECUTE(3, "EXECUTE"),
    THREADSYNC(4, "THREADSYNC"),
    DEVICE(5, "DEVICE"),
    PUSH(6, "PUSH"),
    LBS(7, "LBS"),
    EXCEPTION(8, "EXCEPTION");

    private int code;
    private String name;

    ErrorCategory(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Codes 0 through 8 map to their own categories and every other value, including -1, falls to
     * UNKNOWN, so each constant round-trips through getCode; for example fromCode(7) returns LBS
     * and fromCode(42) returns UNKNOWN.
     */
    public static ErrorCategory fromCode(int code) {
        ErrorCategory errorClt;
        switch (code) {
            case 0:
                errorClt = NETWROK;
                break;
            case 1:
                errorClt = PROTOCOL;
                break;
            case 2:
                errorClt = UI;
                break;
            case 3:
                errorClt = EXECUTE;
                break;
            case 4:
                errorClt = THREADSYNC;
                break;
            case 5:
                errorClt = DEVICE;
                break;
            case 6:
                errorClt = PUSH;
                break;
            case 7:
                errorClt = LBS;
                break;
            case 8:
                errorClt = EXCEPTION;
                break;
            default:
                errorClt = UNKNOWN;
                break;
        }

        return errorClt;
    }

    public final int getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
