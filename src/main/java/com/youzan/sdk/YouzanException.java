/*
 * A checked exception that carries only a message.
 */
package com.youzan.sdk;

public class YouzanException extends Exception {

    public YouzanException(String message) {
        super(message);
    }
}
