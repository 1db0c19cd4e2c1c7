/*
 * Checked exception with no message or cause; its printStackTrace override only delegates to the
 * superclass.
 */
package com.zalrezo.mobileanjian.connection.exception;

public class ConnectionBreakException extends Exception {
    public static final long serialVersionUID = 780538672384103720L;

    public ConnectionBreakException() {
        super();
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }
}
