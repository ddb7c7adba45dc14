// Stand-in for Tune's MobileAppTracker (attribution analytics): logs each measurement, sends nothing.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MobileAppTracker {

    private static final String TAG = "MobileAppTracker";

    private final String advertiserId;
    private String referralSource;

    private MobileAppTracker(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public static MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        return new MobileAppTracker(advertiserId);
    }

    public void measureEvent(String eventName) {
        Log.d(TAG, advertiserId + " event " + eventName);
    }

    public void measureEvent(MATEvent event) {
        Log.d(TAG, advertiserId + " event " + event);
    }

    /**
     * Takes the referral source from the activity's calling package.
     */
    public void setReferralSources(Activity activity) {
        referralSource = activity.getCallingPackage();
    }

    public void measureSession() {
        Log.d(TAG, advertiserId + " session, referrer " + referralSource);
    }
}
