/*
 * Maps order channels to one-letter codes and derives the channel from a user agent.
 */
package com.miretec.webservice.model.order;

public enum Medium {
	MOBILE("M"), WEB("S"), MANUAL("N");
	
	private String code;
	
	private Medium(String code){
		this.code = code;
	}
	
	public String code(){
		return this.code;
	}
	
	public static String getMediumCode(String userAgent){
		// Case is ignored; Windows counts only together with Phone, and a null agent gives the web
		// code, never MANUAL's.
		if(userAgent != null && (userAgent.toUpperCase().contains("IPHONE") || userAgent.toUpperCase().contains("IPAD") || userAgent.toUpperCase().contains("IPOD") || userAgent.toUpperCase().contains("IOS") || userAgent.toUpperCase().contains("ANDROID") || userAgent.toUpperCase().contains("WINDOWS") && userAgent.toUpperCase().contains("PHONE"))){
			return Medium.MOBILE.code;
		}else{
			return Medium.WEB.code;
		}
	}
	
	/**
	 * Exact, case-sensitive lookup; null or unknown codes give null.
	 */
	public static Medium getMediumFromCode(String code){
		if(code != null){
			for(Medium m: Medium.values()){
				if(m.code().equals(code)){
					return m;
				}
			}
		}
		
		return null;
	}
}
