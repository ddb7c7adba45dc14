// Stand-in for the directions library's route exception (shrunk name com.e.a.f).
package com.e.a;

public class f extends Exception {

    public f(String message) {
        super(message);
    }
}
