/*
 * Measures sessions, custom events and orders through the MobileAppTracker SDK. initialize builds
 * the shared tracker from the advertiser id and conversion key string resources. Until that
 * succeeds the field stays null, and every other method logs an error and does nothing. trackOrder
 * records order revenue in BRL and also sends a first-order event while a stored SharedPreferences
 * flag is still unset.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.mobileapptracker.MATEvent;
import com.mobileapptracker.MobileAppTracker;

public class TuneTracker {

	private static MobileAppTracker tracker = null;
	private static final String TAG = TuneTracker.class.getSimpleName();

	public static void initialize(Context mContext) {
		Log.d(TAG, "initialize");
		try {
			tracker = MobileAppTracker.init(mContext, mContext.getString(R.string.mat_advertiser_id), mContext.getString(R.string.mat_conversion_key));
		} catch (Exception e) {
			Log.e(TAG, "Problem initializing tune tracking", e);
		}
	}

	public static void trackOrder(Order order){

		try{
            Context context = IfoodApplication.getContext();
			// Nothing is measured unless the context, the order and an initialized tracker are all
			// present.
			if (context==null || order==null || tracker==null){
				Log.e(TAG, "trackTransactionOrder: App Tracker is invalid");
				return;
			}
			
			MATEvent purchaseEvent = null;
            String company = context.getString(R.string.companyGroup);
			// Up to three measurements go out per call: Orders, Revenue and FirstOrder. A null
			// total throws after Orders has already been sent, so Orders can be counted without
			// Revenue.
			tracker.measureEvent("Orders");
			purchaseEvent = new MATEvent("Revenue");
			purchaseEvent.withRevenue(order.getTotalOrderValue().doubleValue());
			purchaseEvent.withCurrencyCode("BRL");
            tracker.measureEvent(purchaseEvent);

            // The preferences file is named after the companyGroup string resource. Its
            // alreadyHasOrder flag, false when absent, decides whether FirstOrder is sent.
            SharedPreferences settings = context.getSharedPreferences(company, Context.MODE_PRIVATE);
            Boolean alreadyHasOrder = settings.getBoolean("alreadyHasOrder", false);
            if(!alreadyHasOrder){
                purchaseEvent = new MATEvent("FirstOrder");
                purchaseEvent.withRevenue(order.getTotalOrderValue().doubleValue());
                purchaseEvent.withCurrencyCode("BRL");
                tracker.measureEvent(purchaseEvent);

                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("alreadyHasOrder", true);
                // commit writes synchronously, so the flag is on disk before the method returns.
                editor.commit();
            }

        }catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void trackEvent(String action){
		try{
			if (tracker!=null){
				tracker.measureEvent(action);
			}else{
				Log.e(TAG, "trackEventWithAction: App Tracker is invalid");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}	

	/**
	 * Sets referral sources from the resumed activity before measuring the session. There is no
	 * try block, so SDK exceptions reach the caller.
	 */
	public static void trackActivityResumed(Activity activity){
		if (tracker!=null){
			tracker.setReferralSources(activity);
			tracker.measureSession();
		}else{
			Log.e(TAG, "trackActivityResumed: App Tracker is invalid");
		}
	}	

}
