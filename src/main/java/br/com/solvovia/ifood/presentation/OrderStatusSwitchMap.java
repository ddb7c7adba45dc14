/*
 * Maps each OrderStatus ordinal to a case number for a switch. PREPARING becomes 1, SENDING 2 and
 * ARRIVED 3, and every other status stays at 0, the array's default.
 */
package br.com.solvovia.ifood.presentation;

import br.com.solvovia.ifood.utils.OrderStatus;

class OrderStatusSwitchMap {
    static final int[] switchMap;

    static {
        switchMap = new int[OrderStatus.values().length];

        // Catching NoSuchFieldError means a constant that is absent from the enum at run time just
        // leaves its slot at 0, and class loading does not fail.
        try {
            switchMap[OrderStatus.PREPARING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[OrderStatus.SENDING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            switchMap[OrderStatus.ARRIVED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
