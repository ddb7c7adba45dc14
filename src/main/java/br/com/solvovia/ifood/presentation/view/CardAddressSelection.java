/*
 * Address-choice card: users without an email see a login prompt, and other users see up to three
 * saved addresses plus actions to use their location or type an address. updateLoginState decides
 * which part shows and, for a user with an email, calls requestAddresses. That request's two
 * callbacks hold the view weakly and act only while subscription still refers to their request.
 * Results reach showAddresses on the UI thread, which fills the rows and wires click listeners.
 * Taps on the action rows are tracked and then forwarded to the listener given to setListener.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.utils.AddressFormatter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;
import com.miretec.webservice.request.ResponseHandler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class CardAddressSelection extends LinearLayout {

	private static final String logTag = CardAddressSelection.class.getSimpleName();
	
	//UI	
	@Bind(R.id.home_card_location_login) protected LinearLayout mCardLocationSelectLogin;
	@Bind(R.id.home_card_location_list_container) protected LinearLayout mCardLocationSelectListContainer;
	@Bind(R.id.home_card_location_list) protected LinearLayout mCardLocationSelectList;
	@Bind(R.id.home_card_location_list_progress) protected LinearLayout mCardLocationSelectListProgress;
	@Bind(R.id.home_card_location_noaddress) protected LinearLayout mCardLocationSelectNoAddress;
	@Bind(R.id.home_card_location_more) protected LinearLayout mCardLocationSelectListMore;
	@Bind(R.id.home_card_location_use_my_location) protected LinearLayout mCardLocationMyLocation;
	
	/**
	 * Stays null until setListener is called; with no listener, taps on the action rows are only
	 * tracked.
	 */
	AddressSelectionListener listener = null;

	/**
	 * Holds the request started most recently; the callbacks compare their own request with it to
	 * drop results from older requests.
	 */
	private BaseRequest subscription;
	
	public CardAddressSelection(Context context) {
		super(context);
		initView(context);
	}

	public CardAddressSelection(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CardAddressSelection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_home_card_location_select, this);		
		ButterKnife.bind(this, view);
	}
	
	public void setListener(AddressSelectionListener listener){
		
		this.listener = listener;
	}

	public void updateLoginState(){
		
		// hasEmail serves as the logged-in test here and in trackAction.
		if(IfoodApplication.getInstance().hasEmail()){
						
		    mCardLocationSelectLogin.setVisibility(View.GONE);
		    mCardLocationSelectListContainer.setVisibility(View.VISIBLE);
		    // The progress row stays visible until a callback hides it. onError hides it, and a
		    // non-null response hides it before showAddresses runs.
		    mCardLocationSelectListProgress.setVisibility(View.VISIBLE);
		    
		    requestAddresses();
		}
		else {
		    mCardLocationSelectLogin.setVisibility(View.VISIBLE);
		    mCardLocationSelectListContainer.setVisibility(View.GONE);
		    mCardLocationSelectListProgress.setVisibility(View.GONE);
		}		
	}
	
	@OnClick(R.id.home_card_location_use_my_location)
	protected void onRequestToUseMyLocation(){

		trackAction("Localize");

		if(listener != null){
			listener.onUseMyLocation();
		}
	}
	
	@OnClick(R.id.home_card_location_insert_address)
	protected void onRequestToInsertAddress(){

		trackAction("Endereco");

		if(listener != null){
			
			listener.onInsertAddress();
		}
	}
	
	@OnClick(R.id.home_card_location_login)
	protected void onRequestToLoginUser(){

		trackAction("Login");

		if(listener != null){
			listener.onLogin();
		}
	}
		
	/**
	 * Sends the action with the label "Logado" or "Deslogado", using the same hasEmail check as
	 * updateLoginState.
	 */
	private void trackAction(String action) {
		
		if (IfoodApplication.getInstance().hasEmail()) {
			TrackingManager.trackCardEvent(action, "Logado");
		} else {
			TrackingManager.trackCardEvent(action, "Deslogado");
		}
	}
	
	public SessionManager getAgent() {
		
		return SessionManager.getInstance(IfoodApplication.getContext());
	}
	
	public void requestAddresses(){
		
		// subscription must be assigned before the callbacks are created, because their
		// constructors capture it as the request they belong to.
		subscription = getAgent().requestAddressList();
		subscription.setListener(new AddressRequestCallback(this));
		subscription.setResponseListener(new AddressResponseCallback(this));
		subscription.start();
	}
	
	/**
	 * Holds the view through a WeakReference, so a pending request does not keep the view alive.
	 * Each handler first checks that the view still exists and still owns this request.
	 */
	private static class AddressRequestCallback extends RequestCallback {

		private final WeakReference<CardAddressSelection> mViewWeakReference;
		private final BaseRequest baseRequest;

		public AddressRequestCallback(CardAddressSelection eta) {
			mViewWeakReference = new WeakReference<CardAddressSelection>(eta);
			baseRequest = eta.subscription;
		}

		@Override
		public void onError(String tipoMensagem, String mensagem) {
			if (mViewWeakReference.get() != null && baseRequest.equals(mViewWeakReference.get().subscription)) {

				try {
					
					// runOnUiThread needs the view's context to be a FragmentActivity. Any other
					// context throws ClassCastException here, which is caught and printed.
					FragmentActivity activity = (FragmentActivity) mViewWeakReference.get().getContext();
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {

							mViewWeakReference.get().mCardLocationSelectListProgress.setVisibility(View.GONE);
						}
					});
				} catch (Exception ex){
					
					ex.printStackTrace();
				}
			}
		}
		
		@Override
		public void onResponse(JSONResponse json) {}

		/**
		 * Returns true only while the view exists and this is its current request; it returns
		 * false for stale requests or a collected view.
		 */
		public boolean onBusinessError(BaseRequest baseRequest, JSONResponse response, String errorCode) {
			if (mViewWeakReference.get() != null && baseRequest.equals(mViewWeakReference.get().subscription)) {
				return true;
			}

			return false;
		}
		
		@Override public void onProgress(String... values) {}

		@Override
		public void onStart() {
		}
	}
	
	private static class AddressResponseCallback extends ResponseHandler {

		private final WeakReference<CardAddressSelection> mViewWeakReference;
		private final BaseRequest baseRequest;

		public AddressResponseCallback(CardAddressSelection eta) {
			mViewWeakReference = new WeakReference<CardAddressSelection>(eta);
			baseRequest = eta.subscription;
		}

		@Override
		public void onResponse(final JSONResponse response) {
			if (mViewWeakReference.get() != null && baseRequest.equals(mViewWeakReference.get().subscription)) {				
				
				// A null response returns early and leaves the progress row visible.
				if(response == null){
					return;
				}
				
				try {
					
					FragmentActivity activity = (FragmentActivity) mViewWeakReference.get().getContext();
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {

							mViewWeakReference.get().mCardLocationSelectListProgress.setVisibility(View.GONE);
							mViewWeakReference.get().showAddresses(response);
						}
					});
				} catch (Exception ex){
					
					ex.printStackTrace();
				}
			}	
		}
	}
	
	void showAddresses(JSONResponse response){
		
		// Only code "00" counts as success; any other code leaves the existing rows as they were.
		if (response != null && response.getCode().equals("00")) {
			
			List<Address> addresses = JsonParser.parseList("placeList", Address.class, response.getData());
							
			if(addresses != null && !addresses.isEmpty()){
	
				mCardLocationSelectNoAddress.setVisibility(View.GONE);				
				mCardLocationSelectList.removeAllViews();
				
				// After the reverse, the favourite address found by AddressStore, if any, is moved
				// to the front. For example, A,B,C,D,E with C as favourite become C,E,D,B,A, and
				// rows are built for C, E and D.
				Collections.reverse(addresses);
	
				Address favAddress = AddressStore.findFavoriteAddress(addresses);
				
				if(favAddress != null){
				
					addresses.remove(favAddress);
					addresses.add(0, favAddress);
				}
				
				for (int i = 0; i < addresses.size(); i++) {
	
					if (i >= 3) {
						break;
					}
	
					final Address address = addresses.get(i);
	
					// Each row gets its title and message from AddressFormatter. It carries its
					// Address as a tag and an AddressClickListener with its index in the reordered
					// list.
					View addressView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_card_address, null);
					TextView addressTitleTextView = (TextView) addressView.findViewById(R.id.home_card_address_title);
					TextView addressSubTitleTextView = (TextView) addressView.findViewById(R.id.home_card_address_message);
					
					addressTitleTextView.setText(AddressFormatter.getTitle(address));
					addressSubTitleTextView.setText(AddressFormatter.getMessage(address));
					
					mCardLocationSelectList.addView(addressView);
										
					addressView.setTag(address);
					addressView.setOnClickListener(new AddressClickListener(this, i));
				}
		
				// The "more" row appears only when there are more than three addresses, yet its
				// listener receives the whole reordered list.
				if (addresses.size() > 3) {
					mCardLocationSelectListMore.setVisibility(View.VISIBLE);
				} else {
					mCardLocationSelectListMore.setVisibility(View.GONE);
				}
				
				mCardLocationSelectListMore.setOnClickListener( new AddressListClickListener(this, addresses));
			} 
			else {
				
				// A null or empty list removes the old rows, shows the no-address message and
				// hides the "more" row.
				mCardLocationSelectList.removeAllViews();
				mCardLocationSelectNoAddress.setVisibility(View.VISIBLE);				
				mCardLocationSelectListMore.setVisibility(View.GONE);
			}				
		}
	}
	
	public void hideMyLocation(){
		
		this.mCardLocationMyLocation.setVisibility(View.GONE);
	}
}
