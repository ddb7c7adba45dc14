/*
 * Shows a header with a title and a one-line address for an Address and an ItemKind. Each
 * constructor inflates the header layout into this view and caches its two text views.
 * updateHeader stores the kind and, for an address with a location, builds the line in
 * setAddressText. setAddressText chooses the title string from whether a street name is present
 * and from the kind.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;

import br.com.solvovia.ifood.utils.FormatUtils;

public class CardAddressHeaderView extends LinearLayout {

	private static final String logTag = CardAddressHeaderView.class.getSimpleName();
	
	private TextView addressView;
	private TextView titleView;
	/**
	 * Set by updateHeader; setAddressText reads it to choose between the restaurant and promotion
	 * title strings.
	 */
	private ItemKind headerType;	
	
	public CardAddressHeaderView(Context context) {
		super(context);
		initView(context);
	}
	
	public CardAddressHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public CardAddressHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context){
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_home_address_header, this);		
		addressView = (TextView) view.findViewById(R.id.home_address_header_address);
		titleView = (TextView) view.findViewById(R.id.home_address_header_title);

		// Forces the header container visible, whatever visibility the layout declares.
		LinearLayout headerView = (LinearLayout) view.findViewById(R.id.headerView);
		headerView.setVisibility(View.VISIBLE);
	}
	
	public void updateHeader(Address address, ItemKind header){
		
		Log.d(logTag, "updateRestaurantListHeader");
		headerType = header;
		
		// When the address text view was not found in the layout, nothing happens. An address
		// without a location is only logged and leaves the previous text in place.
		if(addressView != null){
						
			if(address != null && address.getLocation() != null){
				setAddressText(address);
			}
			else {
				Log.e(logTag, "updateRestaurantListHeader: invalid address");
			}
		}	
	}
	
	private void setAddressText(Address address){
		
		StringBuilder textBuilder = new StringBuilder("");
		String addr = address.getLocation().getAddress();
		String city = address.getLocation().getCity();
		String district = address.getLocation().getDistrict();
		String state = address.getLocation().getState();
		String number = null;
		
		if(address.getStreetNumber() != null){
		
			number = address.getStreetNumber().toString();
		}
		
		String compl = address.getCompl();
		
		// Without a street name the line falls back to area fields: district, city and state
		// joined by " • ", with the state upper-cased. The "near" title variants are used in this
		// case.
		if(addr == null || addr.isEmpty()){
			
			textBuilder.append(FormatUtils.capitalizeWords(district));
			
			if(city != null && !city.isEmpty()){
				
				// The separator is written only when something precedes it, so an empty district
				// does not start the line with " • ".
				if(!textBuilder.toString().isEmpty()){
					
					textBuilder.append(" • ");
				}
				
				textBuilder.append(FormatUtils.capitalizeWords(city));
			}
			
			if(state != null && !state.isEmpty()){
				
				if(!textBuilder.toString().isEmpty()){
					
					textBuilder.append(" • ");
				}

				textBuilder.append(state.toUpperCase());
			}
			
			// For any kind other than RESTAURANT or PROMOTION, the title text is left as it was.
			if(headerType.equals(ItemKind.RESTAURANT)){
				titleView.setText(R.string.home_card_address_header_restaurant_near_title);
			}
			else if(headerType.equals(ItemKind.PROMOTION)){
				titleView.setText(R.string.home_card_address_header_promotion_near_title);
			}
			
			addressView.setText(textBuilder.toString());
		} 
		else {
			
			textBuilder.append(addr);
			
			// A non-blank dependent address gives "street # dependent - number"; otherwise the
			// line is "street, number". For example, street Rua A, dependent Bloco B, number 10
			// and complement apto 2 give "Rua A # Bloco B - 10 • apto 2" before capitalization.
			String separator = ", ";
			
			if (address.getLocation() != null && address.getLocation().getDependentAddress() != null
					&& !address.getLocation().getDependentAddress().trim().isEmpty()) {
				
				separator = " - ";
				
				if (!textBuilder.toString().isEmpty()) {
					textBuilder.append(" # " + address.getLocation().getDependentAddress());
				}
			}
			
			if(number != null && !number.isEmpty()){
				
				if(!textBuilder.toString().isEmpty()){
					
					textBuilder.append(separator);
				}

				textBuilder.append(number);
			}
			
			if(compl != null && !compl.isEmpty()){
				
				if(!textBuilder.toString().isEmpty()){
					
					textBuilder.append(" • ");
				}

				textBuilder.append(compl);
			}
			
			if(headerType.equals(ItemKind.RESTAURANT)){
				titleView.setText(R.string.home_card_address_header_restaurant_title);
			}
			else if(headerType.equals(ItemKind.PROMOTION)){
				titleView.setText(R.string.home_card_address_header_promotion_title);
			}
						
			// Unlike the fallback branch, which capitalizes each part, this branch capitalizes the
			// whole assembled line at once.
			addressView.setText(FormatUtils.capitalizeWords(textBuilder.toString()));	
		}
	}
}
