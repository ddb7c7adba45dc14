/*
 * Sets up and feeds a TV data tracker held in a static field, which initialize takes from the
 * application object and trackPage uses for every page. Setup happens only when the application
 * instance is a com.c.a.a_2, and it reads an initializer string, a time frame and a site id from
 * resources. Until then the field is null, so trackPage fails inside its try and only prints the
 * stack trace.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.content.Context;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;
import com.c.a.cr;

public class TvDataTracking {
    private static final String logTag = TvDataTracking.class.getSimpleName();

    public static void initialize(Context context) {
        Log.d(logTag, "initialize");
        try {
            IfoodApplication application = IfoodApplication.getInstance();
            if (application != null && application instanceof com.c.a.a_2) {
                tvDataTracker = ((com.c.a.a_2) application).l();
                String tvDataInitializer = context.getString(R.string.tvdata_initializer);
                // The time frame is an integer resource handed, with the initializer string, to
                // TvEventTask.
                int tvDataTimeFrame = context.getResources().getInteger(R.integer.tvdata_timeframe);
                String siteId = context.getResources().getString(R.string.at_site_id);
                String subdomain = context.getResources().getString(R.string.at_subdomain_id);

                final TvTrackingParams params = new TvTrackingParams(siteId);

                tvDataTracker.a(params,
                        false,
                        new TvEventTask(tvDataInitializer, tvDataTimeFrame));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static cr tvDataTracker;

    public static void trackPage(String page) {
        try {
            Log.d(logTag, "trackPage");
            tvDataTracker.i().a(page).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
