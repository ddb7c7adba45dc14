/*
 * Maps a browser user-agent string to a platform name by case-insensitive substring tests.
 */
package com.miretec.webservice.model.order;

public enum Platform {
		ANDROID, IOS, WINDOWS_PHONE, DESKTOP, OTHER, CALL_CENTER;
		
		/**
		 * Checks run in the order iOS, Android, Windows Phone, so an agent naming both iPhone and
		 * Android yields IOS. A null or unmatched agent gives DESKTOP, and OTHER and CALL_CENTER
		 * are never returned here.
		 */
		public static String getPlatform(String userAgent){
		    if(userAgent != null && (userAgent.toUpperCase().contains("IPHONE") || userAgent.toUpperCase().contains("IPAD") || userAgent.toUpperCase().contains("IPOD") || userAgent.toUpperCase().contains("IOS")))
		        return Platform.IOS.name();
		    
		    if(userAgent != null && userAgent.toUpperCase().contains("ANDROID"))
		        return Platform.ANDROID.name();
		    
		    if(userAgent != null && userAgent.toUpperCase().contains("WINDOWS") && (userAgent.toUpperCase().contains("PHONE") || (userAgent.toUpperCase().contains("MOBILE"))))
		        return Platform.WINDOWS_PHONE.name();
		    
			return Platform.DESKTOP.name();
		}
	}
