/*
 * An exception that can carry an XMPPError, an ErrorCondition and a nested cause. getMessage falls
 * back to the condition or the error when no text was given. The printStackTrace overloads append
 * the nested cause's trace, and toString joins every part that is present.
 */
package org.jivesoftware.smack;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.jivesoftware.smack.e.ErrorCondition;
import org.jivesoftware.smack.e.XMPPError;

/**
 * XMPP异常
 * 
 */
public final class XMPPException extends Exception {
    private XMPPError xmppError = null;
    private ErrorCondition errorCondition = null;
    /**
     * Kept in its own field and never passed to super, so getCause() does not return it. Only
     * printStackTrace and toString use it.
     */
    private Throwable cause = null;

    public XMPPException() {
        super();
    }

    public XMPPException(String message) {
        super(message);
    }

    public XMPPException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public XMPPException(String message, ErrorCondition errorCondition) {
        super(message);
        this.errorCondition = errorCondition;
    }

    public XMPPException(String message, ErrorCondition errorCondition,
            Throwable cause) {
        super(message);
        this.errorCondition = errorCondition;
        this.cause = cause;
    }

    public XMPPException(Throwable cause) {
        super();
        this.cause = cause;
    }

    public XMPPException(XMPPError xmppError) {
        super();
        this.xmppError = xmppError;
    }

    public final XMPPError getXmppError() {
        return xmppError;
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        // The explicit text comes first, then the condition, then the error: new
        // XMPPException(xmppError) returns xmppError.toString().
        if (message == null && errorCondition != null) {
            message = errorCondition.toString();
        } else if (message == null && xmppError != null) {
            message = xmppError.toString();
        }
        return message;
    }

    @Override
    public final void printStackTrace() {
        // Delegates to the PrintStream overload so the nested cause is printed as well.
        printStackTrace(System.err);
    }

    @Override
    public final void printStackTrace(PrintStream out) {
        super.printStackTrace(out);
        if (cause != null) {
            out.println("Nested Exception: ");
            cause.printStackTrace(out);
        }
    }

    @Override
    public final void printStackTrace(PrintWriter out) {
        super.printStackTrace(out);
        if (cause != null) {
            out.println("Nested Exception: ");
            cause.printStackTrace(out);
        }
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder();
        // Uses the raw text so no fallback text is repeated. Text "bad" with a condition gives
        // "bad: " followed by the condition, and a cause adds a "-- caused by" line.
        String message = super.getMessage();
        if (message != null) {
            buf.append(message).append(": ");
        }
        if (errorCondition != null) {
            buf.append(errorCondition);
        }
        if (xmppError != null) {
            buf.append(xmppError);
        }
        if (cause != null) {
            buf.append("\n  -- caused by: ").append(cause);
        }
        return buf.toString();
    }
}
