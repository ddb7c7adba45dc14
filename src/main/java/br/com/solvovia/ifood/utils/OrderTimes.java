/*
 * Computes the hours elapsed since a status timestamp, parsed from a yyyyMMddHHmmss string in the
 * device's default time zone.
 */
package br.com.solvovia.ifood.utils;

import com.miretec.webservice.model.order.StatusOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderTimes {

    public static float hoursSince(StatusOrder status, Locale locale) {
        float hours = 0;
        try {
             SimpleDateFormat df = new SimpleDateFormat(
                    "yyyyMMddHHmmss", locale);
            Date time = df.parse(status.getTime());
            long now = System.currentTimeMillis();
            // For example, 5,400,000 ms elapsed gives 1.5 hours; any exception, such as a bad or
            // null time, leaves 0.
            hours = ((float)(now - time.getTime())) / (1000 * 60 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours;
    }

}
