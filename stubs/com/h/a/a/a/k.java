// Stand-in for the PayPal risk component's source-app enum (shrunk name com.h.a.a.a.k).
package com.h.a.a.a;

public enum k {
    PAYPAL
}
