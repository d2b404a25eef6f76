/*
 * Gson fills love_count from the reply's data; it stays text, as ListBean stores it.
 */
package com.welverex.majiabao.moments.bean;

/** A moment's like count after a like or unlike. */
public class CountBean {
    private String love_count;

    public String getLove_count() {
        return love_count;
    }
}
