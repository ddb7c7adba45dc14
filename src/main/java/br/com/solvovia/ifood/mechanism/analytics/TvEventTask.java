/*
 * Holds an event name and result count, and when its a() runs, passes both to the object returned
 * by l() on TvDataTracking.tvDataTracker.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import com.c.a.bt;

 final class TvEventTask implements bt{
	final String eventName;
	final int resultCount;
    TvEventTask (String _eventName, int _resultCount){
		 eventName = _eventName;
		 resultCount = _resultCount;
	 }
	@Override
	public void a() {
		TvDataTracking.tvDataTracker.l().a(eventName, resultCount);
	}

 }
