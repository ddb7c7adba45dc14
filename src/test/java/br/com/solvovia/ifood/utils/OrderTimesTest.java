/*
 * Checks that OrderTimes.hoursSince turns a status time string into elapsed hours as a float.
 */
package br.com.solvovia.ifood.utils;

import com.miretec.webservice.model.order.StatusOrder;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class OrderTimesTest {

    private static StatusOrder status(String time) {
        StatusOrder status = new StatusOrder();
        status.setTime(time);
        return status;
    }

    @Test
    public void hoursSinceTheStatusTime() {
        // The time is written in the format hoursSince reads, in the default zone; the 0.01
        // tolerance, 36 seconds, covers the dropped milliseconds and the time until the call.
        String twoHoursAgo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 2 * 60 * 60 * 1000L));
        assertEquals(2f, OrderTimes.hoursSince(status(twoHoursAgo), Locale.US), 0.01f);
        // An unreadable time counts as no time at all.
        assertEquals(0f, OrderTimes.hoursSince(status("yesterday"), Locale.US), 0f);
    }
}
