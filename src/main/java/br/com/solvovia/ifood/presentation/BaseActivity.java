/*
 * Abstract base screen that wires a navigation drawer, a toolbar, loading and message dialogs and
 * a push broadcast receiver into the activity lifecycle. onCreate stores a weak self-reference and
 * the launch intent. Subclasses call setupToolbar before setupDrawerLayout so that the drawer
 * toggle receives the toolbar; setupDrawerItems then fills the drawer list from buildDrawerItems
 * according to login state and configuration flags. onResume and onPause pair the receiver
 * registration with the static resumed flag and the tracking calls. A restaurant lookup builds a
 * filter, sends it through getAddressManager, and handleRestaurantResponse hands the first parsed
 * restaurant to the caller's listener.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.contract.RestaurantListener;
import br.com.solvovia.ifood.presentation.adapter.DrawerItem;
import br.com.solvovia.ifood.presentation.adapter.LeftDrawerAdapter;
import br.com.solvovia.ifood.presentation.dialog.AddressSelectionDialog;
import br.com.solvovia.ifood.presentation.view.AddressSelectionListener;
import br.com.solvovia.ifood.presentation.view.RoundedBitmapDrawable;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.session.AddressStore;
import br.com.solvovia.ifood.session.IntentExtras;
import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alakarte.movel.R;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.request.BaseRequest;
import com.localytics.android.Localytics;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must set their content view before calling the setup methods, because each one looks
 * views up by id and skips any that are missing or of another type.
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Static flag shared by every screen. It is set in onResume and cleared in onPause. When one
	 * screen opens another, the first screen's onPause runs before the second one's onResume, so
	 * the flag ends up true while any screen of this type is in front.
	 */
	public static Boolean resumed = false;
	/**
	 * Utils to handle left drawer
	 */

	protected DrawerLayout drawerLayout;
	/**
	 * Drawer panel passed to closeDrawer and to the lock mode; it stays null when the layout has
	 * no left_drawer view of this type.
	 */
	protected ScrimInsetsFrameLayout leftDrawer;
	protected LinearLayout leftDrawerContent;
	/**
	 * Created only when setupDrawerLayout finds both the layout and the panel; otherwise it stays
	 * null, and the options, post-create and configuration callbacks skip it.
	 */
	protected ActionBarDrawerToggle drawerToggle;
	protected LeftDrawerAdapter drawerAdapter;
	protected Toolbar toolbar;
	/**
	 * Not assigned in this class; onActivityResult forwards app-invite results to it only when a
	 * subclass has set it.
	 */
	CallbackManager callbackManager;
	/**
	 * Created lazily by showLoadingDialog and reused by later calls, so at most one loading dialog
	 * exists per screen; onDestroy dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Cached session manager; onPause clears it so the next getAddressManager call fetches the
	 * instance again.
	 */
	private SessionManager addressManager;
	/**
	 * Set in onCreate and read by isActivityAlive, so the loading dialog methods depend on
	 * onCreate having run.
	 */
	private WeakReference<BaseActivity> activityRef;
	/**
	 * Last address dialog shown; showLocationDialog replaces it only when it is not currently
	 * attached.
	 */
	AddressSelectionDialog locationDialog;
	/**
	 * Receiver utils
	 */
	private BroadcastReceiver pushReceiver = new BaseActivityMessageReceiver(
			this);
	/**
	 * One listener instance, bound to this screen, handed to every new AddressSelectionDialog.
	 */
	public AddressSelectionListener dialogListener = new BaseAddressSelectionListener(
			this);

	public static boolean isAppResumed() {
		return BaseActivity.resumed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The weak reference lets isActivityAlive check the finishing state without holding a
		// strong self-reference in a field.
		activityRef = new WeakReference<BaseActivity>(this);
		// Publishes the launch intent to IntentExtras; the setIntent override keeps it in step
		// when the intent is replaced later.
		IntentExtras.setIntent(getIntent());

		// Restores the flag written by onSaveInstanceState. If the key was never saved because
		// getEnabled was null, Bundle.getBoolean returns false, so the application is set to
		// false.
		if (savedInstanceState != null) {
			Boolean enabled = savedInstanceState.getBoolean("versionOk");
			getIfoodApplication().setEnabled(enabled);
		}
		// Only the main screen pushes the profile to Localytics, and only for a logged-in account
		// when tracking is initialised; the email serves as both email and customer id.
		if (this instanceof MainActivity && getIfoodApplication().hasEmail()
				&& TrackingManager.isLocalyticsInitialized() ) {
			Account acc = getIfoodApplication().getAccount();
			Localytics.setCustomerFirstName(acc.getName());
			Localytics.setCustomerEmail(acc.getEmail());
			Localytics.setCustomerId(acc.getEmail());
		}

	}

	/**
	 * Check if the paramenters for skipping restaurants activity are already
	 * configured
	 *
	 * @return true is the user can jump restaurant list and go directly
	 *         restaurant's menu
	 */
	public boolean isSkipRestaurantsEnabled() {
		// This switch selects the private-label flow in getHomeIntent and in buildDrawerItems.
		return ConfigPreferences.getConfigBoolean(this,
				"MOBILE.ANDROID.SKIP_RESTAURANTS", null);
	}

	/**
	 * Check if the current package is the main flavor package
	 *
	 * @return true if is the main flavor, false otherwise
	 */
	public static boolean isMainFlavor(Context context) {
		// Exact string match between the running package name and the configured main package;
		// buildDrawerItems adds the invite item only when this is true.
		String currentPackage = context.getPackageName();
		String desiredPackage = context
				.getString(R.string.main_flavor_app_package_name);
		return currentPackage.equals(desiredPackage);
	}

	/**
	 * Gets the search fields for setting it on location dialog
	 *
	 * @return returns the fields to search on the location dialog
	 */
	public String getSearchLocationFields() {
		return ConfigPreferences
				.getConfigString(this, "SEARCH.LOCATION.FIELDS",
						null);
	}

	/**
	 * Gets if numbers to be displayed must include the areá code
	 *
	 * @return returns if numbers to be displayed must include the areá code
	 */
	public boolean isShowLocalAreaCode() {
		// Missing value means show the area code. A present value goes through Boolean.valueOf, so
		// only "true" in any letter case gives true; for example "yes" or "1" gives false.
		String showLocalAreaCode = ConfigPreferences.getConfigString(
				this, "DISPLAY.PHONE.LOCAL_AREA_CODE", null);
		if( showLocalAreaCode != null ){
			return Boolean.valueOf( showLocalAreaCode );
		}
		return true;
	}

	/**
	 * Checks if the "locate feature" is enabled
	 *
	 * @return returns if the "locate feature" is enabled
	 */
	public boolean isLocateFeatureEnabled() {
		// The stored flag disables the feature, so its value is negated.
		return !(ConfigPreferences.getConfigBoolean(this,
				"MOBILE.ANDROID.DISABLE_LOCATE_FEATURE", null));
	}


	/**
	 * Registers the push receiver informing the methods for displaying the
	 * message and updating status
	 */
	private void registerPushReceiver() {
		// Called on every onResume and undone in onPause, so the receiver only gets the push
		// action while this screen is in the foreground.
		IntentFilter intentFilter;
		intentFilter = new IntentFilter();
		intentFilter
				.addAction("br.com.ifood.action.push_received_broadcast");

		this.registerReceiver(pushReceiver, intentFilter);

	}

	/**
	 * Destroys push receiver
	 */
	private void unregisterPushReceiver() {
		// Android throws IllegalArgumentException for a receiver that is not registered; it is
		// logged and ignored so that onPause cannot fail here.
		try {
			this.unregisterReceiver(pushReceiver);
		} catch (IllegalArgumentException e) {
			Log.d("PushMessageReceiver", "Receiver not registered");
		}
	}

	/**
	 * Method responsible by showing system alert with given message
	 *
	 * @param message
	 *            Message to be shown
	 */
	public static void showMessageDialog(String title, String message, Context context) {
		// A null or empty message shows nothing; the title may be null.
		if (message != null && !message.isEmpty()) {
			new SafeDialog(context).cancelable(true)
					.backgroundColor(ContextCompat.getColor(context, R.color.white)).title(title).content(message)
					.positiveText(context.getResources().getString(R.string.ack))
					.show();
		}
	}

	public void loadRestaurantForAddress(RestaurantListener restaurantListener,
										 Address address) {
		// Read before the branch, so the address and its location must be non-null even when the
		// restaurantId extra is used.
		Long locationId = address.getLocation().getLocationId();
		RestaurantFilter restaurantFilter = new RestaurantFilter();
		// A restaurantId extra in the current intent takes precedence: the filter gets either the
		// restaurant id or the location id, never both.
		if (BaseActivity.this.getIntent().hasExtra("restaurantId")) {
			// The cast requires the extra to have been stored as a long.
			restaurantFilter.setRestaurantId((Long) getIntent().getExtras()
					.get("restaurantId"));
		} else {

			restaurantFilter.setLocationId(locationId);
		}
		BaseRequest getRestaurantRequest = getAddressManager().listRestaurants(
				restaurantFilter);
		// The callback receives this screen and the caller's listener, so the response is handled
		// in the context of the screen that made the request.
		getRestaurantRequest.setListener(new BaseResponseCallback(this, restaurantListener));
		getRestaurantRequest.start();
	}

	/**
	 * Method responsible by handling a json response for request restaurant
	 * 
	 * @param jsonResponse
	 *            Json Response
	 */
	public synchronized void handleRestaurantResponse(JSONResponse jsonResponse, RestaurantListener restaurantListener) {
		// Synchronized so that concurrent responses reach the listener one at a time. A null
		// response, or one whose code is not "00" (ignoring case), results in no listener call.
		if (jsonResponse != null
				&& jsonResponse.getCode().equalsIgnoreCase(
						"00")) {

			// Parses the "list" field of the response data into Restaurant objects.
			List<Restaurant> restaurants = JsonParser.parseList("list", Restaurant.class, jsonResponse.getData());
			
			// A null list produces no callback at all, while an empty list produces a callback
			// with null.
			if (restaurants != null) {

				// Only the first entry is used: with three restaurants returned, index 0 is
				// selected, and a null first entry produces no callback.
				if(restaurants.size() > 0){
					Restaurant restaurant = restaurants.get(0);
					if (restaurant != null) {
						restaurantListener.onRestaurantSelected(restaurant);				
					}
				}else{
					restaurantListener.onRestaurantSelected(null);
				}

			}

		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Keeps IntentExtras pointing at the same intent that getIntent now returns.
		IntentExtras.setIntent(newIntent);
	}

	/**
	 * Retrieve toolbar from layout and setup on support action bar
	 */
	protected void setupToolbar() {
		View toolbarView = findViewById(R.id.toolbar);
		// The instanceof check also rejects null, so a layout without a toolbar leaves the field
		// null.
		if (toolbarView != null && toolbarView instanceof Toolbar) {
			toolbar = (Toolbar) toolbarView;
			setSupportActionBar(toolbar);
			// Applies the custom typeface to the title view, which must exist before the action
			// bar is configured.
			bindToolbar(toolbar);
			// The toolbar has just been installed as the support action bar, so
			// getSupportActionBar is non-null here.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
	}

	/**
	 * Retrieve a drawer layout from layout's view
	 */
	protected void setupDrawerLayout() {
		View drawerLayoutView = findViewById(R.id.base_drawer_layout);
		if (drawerLayoutView != null
				&& drawerLayoutView instanceof DrawerLayout) {
			this.drawerLayout = (DrawerLayout) drawerLayoutView;
			// The DrawerLayout paints this color behind the status bar, which is made transparent
			// at the end of this method.
			this.drawerLayout.setStatusBarBackgroundColor(getResources()
					.getColor(R.color.colorPrimaryDark));
		}

		View leftDrawerView = findViewById(R.id.left_drawer);
		if (leftDrawerView != null
				&& leftDrawerView instanceof ScrimInsetsFrameLayout) {
			this.leftDrawer = (ScrimInsetsFrameLayout) leftDrawerView;
		}

		View leftDrawerContentView = findViewById(R.id.left_drawer_content);
		if (leftDrawerContentView != null
				&& leftDrawerContentView instanceof LinearLayout) {
			this.leftDrawerContent = (LinearLayout) leftDrawerContentView;

			// setOnClickListener marks a view clickable even with a null listener, so taps on the
			// drawer content are consumed instead of reaching the screen behind it.
			leftDrawerContent.setOnClickListener(null);

			// From Lollipop on, the status bar is transparent and the drawer draws under it, so
			// the content is pushed down by the bar's height. The other padding values are
			// overwritten with zero.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				int statusBarHeight = getStatusBarHeight();
				leftDrawerContent.setPadding(0, statusBarHeight, 0, 0);
			}
		}

		// The toggle uses the toolbar field, so setupToolbar must run first for the hamburger icon
		// to be attached. Drawer items are only built when both views exist.
		if (this.drawerLayout != null && this.leftDrawer != null) {
			this.drawerToggle = new DrawerToggle(this, this,
					this.drawerLayout, toolbar, R.string.drawer_open,
					R.string.drawer_close);
			this.drawerLayout.setDrawerListener(drawerToggle);
			setupDrawerItems();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Looks up the platform dimension by name; an identifier of 0 means it was not found, and the
	 * height stays 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Lock the drawer layout to prevent opening left drawer
	 */
	protected void lockDrawer() {
		// Retrieve the drawer layout
		View baseDrawerLayout = findViewById(R.id.base_drawer_layout);
		// Finds the views itself, so it works without setupDrawerLayout having run.
		if (baseDrawerLayout != null
				&& baseDrawerLayout instanceof DrawerLayout) {
			this.drawerLayout = (DrawerLayout) baseDrawerLayout;
		}

		// Retreive left drawer
		View leftDrawer = findViewById(R.id.left_drawer);
		if (leftDrawer != null && leftDrawer instanceof ScrimInsetsFrameLayout) {
			this.leftDrawer = (ScrimInsetsFrameLayout) leftDrawer;
			// Remove the click listener from the left drawer
			this.leftDrawer.setOnClickListener(null);
		}

		// Lock the drawer if the layout view is not null
		if (this.drawerLayout != null) {
			// Keeps the panel closed and ignores swipe gestures.
			this.drawerLayout.setDrawerLockMode(
					DrawerLayout.LOCK_MODE_LOCKED_CLOSED, this.leftDrawer);
		}

	}

	/**
	 * Method responsible by loading the drawer items
	 */
	private void setupDrawerItems() {
		// Can run several times, for example after logout or a successful result for request code
		// 1; each run builds a fresh adapter from the current login state.
		View drawerListView = findViewById(R.id.drawerList);
		if (drawerListView != null && drawerListView instanceof ListView) {
			ListView drawerList = (ListView) drawerListView;
			List<DrawerItem> drawerItems = buildDrawerItems();
			drawerAdapter = new LeftDrawerAdapter(drawerItems);
			drawerList.setAdapter(drawerAdapter);
			drawerList.setOnItemClickListener(new DrawerMenuItemClickListener(
					this));

			// Update the user's profile header
			updateProfileHeader();
		}

		View leftDrawerEnterExitView = findViewById(R.id.left_drawer_enter_exit);
		if (leftDrawerEnterExitView != null
				&& leftDrawerEnterExitView instanceof TextView) {
			TextView textView = (TextView) leftDrawerEnterExitView;
			// The label reflects the login state: the exit text when an email is set, otherwise
			// the enter text.
			textView.setText(getIfoodApplication().hasEmail() ? R.string.left_drawer_exit
					: R.string.left_drawer_enter);
			textView.setOnClickListener(new LoginToggleClickListener(this));
		}

		View configView = findViewById(R.id.left_drawer_config);
		if (configView != null && configView instanceof TextView) {
			TextView textView = (TextView) configView;
			// The settings entry is visible only when an email is set.
			textView.setVisibility(getIfoodApplication().hasEmail() ? View.VISIBLE
					: View.GONE);
			textView.setOnClickListener(new ConfigClickListener(this));
		}

		View navigationHeader = findViewById(R.id.navigationHeader);
		if (navigationHeader != null
				&& navigationHeader instanceof RelativeLayout) {
			RelativeLayout relativeLayout = (RelativeLayout) navigationHeader;
			relativeLayout.setOnClickListener(new ProfileClickListener(this));
		}

	}

	/**
	 * Method responsible by showing the location dialog, to choose or update
	 * the address
	 */
	public void showLocationDialog() {
		// Equivalent to "no dialog yet, or the previous one is not attached", which prevents
		// stacking a second dialog while one is showing.
		if ((locationDialog != null && !locationDialog.isAdded())
				|| locationDialog == null) {
			locationDialog = new AddressSelectionDialog();
			locationDialog.setListener(dialogListener);
			locationDialog.show(this.getFragmentManager(),
					AddressSelectionDialog.class.getSimpleName());
		}
	}

	/**
	 * Rebuilds the drawer rows and header of the given screen for the logged-out state.
	 */
	static void refreshAfterLogout(BaseActivity activity) {
		// Package-level access to the private setupDrawerItems; invalidateOptionsMenu makes the
		// options menu rebuild for the new state.
		activity.setupDrawerItems();
		activity.invalidateOptionsMenu();
	}

	/**
	 * Asks the given screen's user to confirm the logout.
	 */
	static void showLogoutDialog(BaseActivity activity) {
		// Gives classes in this package access to the private dialog method.
		activity.showLogoutDialog();
	}

	/**
	 * Collects the home intent of choosen flavor
	 *
	 * @return returns the configured intent
	 */
	public Intent getHomeIntent() {
		// The skip-restaurants switch picks the private-label main screen; otherwise the regular
		// main screen opens.
		return isSkipRestaurantsEnabled() ? new Intent(this,MainPrivateLabelActivity.class) : new Intent(this,MainActivity.class);
	}

	/**
	 * Method responsible by showing logout dialog, with cancel and confirm
	 * buttons
	 */
	private void showLogoutDialog() {
		// Not cancelable, so the user must press a button; only the positive button runs
		// ExitDialogCallback with this screen.
		new SafeDialog(this).cancelable(false).backgroundColor(ContextCompat.getColor(this, R.color.white)).title(
				getResources().getString(R.string.left_drawer_logout_dialog_confirmation)).content(
				getString(R.string.left_drawer_logout_dialog_message))
				.negativeText(getString(R.string.left_drawer_logout_dialoc_cancel))
				.positiveText(getResources().getString(R.string.left_drawer_logout_dialog_confirm))
				.onPositive(new ExitDialogCallback(this)).show();
	}

	/**
	 * Method responsible by checking push message and shows it on a dialog
	 */
	public void showPushMessage() {
		// Reads the message from the current intent, which setIntent may have replaced; a missing
		// or empty extra shows nothing.
		Intent intent = getIntent();
		if (intent.hasExtra("pushMessage")) {
			String message = intent
					.getStringExtra("pushMessage");
			if (message != null && !message.isEmpty()) {
				// Not cancelable, so the message stays on screen until the acknowledge button is
				// pressed.
				new SafeDialog(this).cancelable(false).backgroundColor(getResources().getColor(R.color.white))
					.title( R.string.push_notification_message )
					.content(message).contentColor(getResources().getColor(R.color.dialog_content_text_color))
					.positiveColor(getResources().getColor(R.color.button_dialog_positive))
					.positiveText( getResources().getString( R.string.ack ) ).show();
			}
		}
	}

	/**
	 * Method responsible by showing the profile in the drawer layout
	 * 
	 * @param userName
	 *            Name to be shown
	 * @param profileImage
	 *            Profile photo to be shown
	 */
	public void setProfileHeader(String userName, Bitmap profileImage) {
		// imgAvatar must exist in the layout. A null name leaves the previous username text as it
		// is.
		ImageView imgAvatar = (ImageView) findViewById(R.id.imgAvatar);
		if (userName != null) {
			((TextView) findViewById(R.id.txtUsername)).setText(FormatUtils
					.capitalizeWords(userName));
		}

		// The bitmap is wrapped in RoundedBitmapDrawable before it is displayed.
		RoundedBitmapDrawable roundedDrawable = new RoundedBitmapDrawable(
				profileImage);
		imgAvatar.setImageDrawable(roundedDrawable);
	}

	/**
	 * Method responsible by closing the drawer layout
	 */
	public void closeDrawer() {
		// Does nothing when setupDrawerLayout found no DrawerLayout.
		if (this.drawerLayout != null) {
			this.drawerLayout.closeDrawer(this.leftDrawer);
		}
	}

	/**
	 * Method responsible by generating a list of the drawer items based on
	 * logged user or not
	 * 
	 * @return drawerItems List with the drawer items based on logged user or
	 *         not
	 */
	public List<DrawerItem> buildDrawerItems() {
		// Every item is created up front and a subset is chosen below. Logged in, skip off, saved
		// address present gives home, previous orders, evaluation, suggest and talk to us. Logged
		// out with skip on gives home, change address, terms and talk to us.
		DrawerItem home = new DrawerItem("key_menu_home",
				R.string.left_drawer_home, R.drawable.selector_ic_drawer_home);
		DrawerItem modifyAddress = new DrawerItem(
				"key_menu_change_address",
				R.string.left_drawer_change_address_not_logged,
				R.drawable.selector_ic_drawer_my_addresses);
		DrawerItem previousOrders = new DrawerItem(
				"key_menu_previous_orders",
				R.string.left_drawer_previous_orders,
				R.drawable.selector_ic_drawer_previous);
		DrawerItem suggestRestaurant = new DrawerItem(
				"key_menu_suggest_restaurants",
				R.string.left_drawer_suggest_restaurant,
				R.drawable.selector_ic_drawer_suggest);
		DrawerItem talkToUs = new DrawerItem("key_menu_talk_with_us",
				R.string.left_drawer_talk_with_us,
				R.drawable.selector_ic_drawer_talkus);
		DrawerItem orderEvaluation = new DrawerItem(
				"key_menu_orders_evaluation",
				R.string.left_drawer_orders_evaluation,
				R.drawable.selector_ic_drawer_evaluation);
		DrawerItem termsConditions = new DrawerItem(
				"key_menu_terms_and_conditions",
				R.string.left_drawer_terms_and_conditions,
				R.drawable.selector_ic_drawer_terms);
		DrawerItem inviteFriends = new DrawerItem(
				"key_menu_app_invite",
				R.string.left_drawer_app_invite,
				R.drawable.ic_drawer_invite);
		List<DrawerItem> drawerItems = new ArrayList<>();

		// An account email is the login test used throughout the drawer code.
		if (getIfoodApplication().hasEmail()) {
			// Build the options for logged user
			drawerItems.add(home);
			if(!isSkipRestaurantsEnabled()){
				drawerItems.add(previousOrders);
				drawerItems.add(orderEvaluation);
				// The suggestion entry needs a saved address; without one it is left out.
				if(AddressStore.getInstance().getSavedAddress() != null){
					drawerItems.add(suggestRestaurant);	
				}									
			}else{
				drawerItems.add(modifyAddress);
			}			
			drawerItems.add(talkToUs);
			// Side effect: the header's email line becomes the see-account label, so txtUserEmail
			// must exist in the layout.
			TextView emailTextView = ((TextView) findViewById(R.id.txtUserEmail));
			emailTextView.setText(R.string.left_drawer_profile_see_account);
		} else {
			// Build the options for not logged user / visitor
			drawerItems.add(home);		
			if(isSkipRestaurantsEnabled()){				 		
				drawerItems.add(modifyAddress);				
				drawerItems.add(termsConditions);
			}else{
				drawerItems.add(termsConditions);
				if(AddressStore.getInstance().getSavedAddress() != null){
					drawerItems.add(suggestRestaurant);	
				}					
			}					
			drawerItems.add(talkToUs);		
			
			// Logged-out visitors see the login prompt in the email line instead.
			TextView emailTextView = ((TextView) findViewById(R.id.txtUserEmail));
			emailTextView.setText(R.string.home_login);
		}

		// Appended last, and only for the main flavor package.
		if (isMainFlavor(this)) {
			drawerItems.add(inviteFriends);
		}
		return drawerItems;
	}

	@Override
	public void onBackPressed() {
		// Back first closes any open drawer on either side; the screen only goes back when no
		// drawer is open.
		if (drawerLayout != null
				&& (drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout
						.isDrawerOpen(Gravity.END))) {
			drawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button when a drawer is set up; otherwise the item goes to
		// the default handling.
		if (!(drawerToggle != null && drawerToggle.onOptionsItemSelected(item))) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (drawerToggle != null) {
			// Syncing after restore makes the indicator match whether the drawer was open.
			drawerToggle.syncState();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null) {
			// Lets the toggle update its indicator after a configuration change.
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister call in onPause, so a receiver is never registered twice.
		registerPushReceiver();
		resumed = true;
		TrackingManager.trackActivityResumed(this);
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterPushReceiver();
		resumed = false;
		// Dropping the cached manager makes getAddressManager fetch SessionManager.getInstance
		// again after resume.
		addressManager = null;

		TrackingManager.trackActivityPaused(this);
		AppEventsLogger.deactivateApp(this);
		// Hides the soft keyboard using the focused view's window token; with no focused view
		// there is nothing to hide.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog window from outliving the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Only the main screen ends the tracking session when it is destroyed.
		if (this instanceof  MainActivity) {			
			TrackingManager.endSession();								             
       }

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request 1 rebuilds the drawer for the new login state.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				setupDrawerItems();
			}
		} else if( requestCode == 4 ){
			if (resultCode == Activity.RESULT_OK) {
				// For request 4 with RESULT_OK, data must carry a serializable "address" extra,
				// which is then stored in AddressStore.
				Address address = (Address) data.getSerializableExtra("address");
				AddressStore.getInstance().saveAddress(address, true);
			}
		} else if (requestCode == CallbackManagerImpl.RequestCodeOffset.AppInvite.toRequestCode()) {
			if (callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// getEnabled can be null; the key is only written when a value exists.
		if (getIfoodApplication().getEnabled() != null) {
			outState.putBoolean("versionOk", getIfoodApplication()
					.getEnabled());
		}
	}

	/**
	 * Update user profile on the left drawer header based on logged user or not
	 */
	public void updateProfileHeader() {
		// Check if the user is logged, if not, set default values on his
		// profile
		if (getIfoodApplication().hasEmail()) {
			// User logged, get the name and profile photo
			Account accountInformation = getIfoodApplication().getAccount();
			// The name and Facebook id are used only when email, name and Facebook id are all
			// non-null; otherwise userName stays null and setProfileHeader keeps the existing name
			// text.
			String userName = null;
			String facebookId = null;
			if (accountInformation.getEmail() != null
					&& accountInformation.getName() != null
					&& accountInformation.getFacebookId() != null) {
				userName = accountInformation.getName();
				facebookId = accountInformation.getFacebookId();
			}

			// Get the user first name
			if (userName != null && userName.contains(" ")) {
				// Keeps the first word only: "Alpha Beta" becomes "Alpha" before setProfileHeader
				// capitalizes it.
				int finalIndex = userName.indexOf(" ");
				userName = userName.substring(0, finalIndex);
			}

			// The default thumbnail is set first, so the avatar shows something even without a
			// Facebook photo.
			Bitmap userDefaultPhoto = BitmapFactory.decodeResource(
					getResources(), R.drawable.thumb_user);

			// Update logged user's profile header
			setProfileHeader(userName, userDefaultPhoto);

			// Retrieve the user profile photo from facebook
			if (facebookId != null) {
				// ImageLoader gets the Facebook id and the same avatar view that already holds the
				// default image.
				ImageLoader.load(
						facebookId,
						(ImageView) findViewById(R.id.imgAvatar),
						240
				);
			}
		} else {
			// Reset the users avatar to hollow state to the avatar image
			Bitmap userDefaultPhoto = BitmapFactory.decodeResource(
					getResources(), R.drawable.thumb_user);

			// Update left drawer profile header
			setProfileHeader(getString(R.string.left_drawer_profile_visitor_name), userDefaultPhoto);
		}
	}


	public IfoodApplication getIfoodApplication() {
		// The manifest's application class must be IfoodApplication, or this cast throws.
		return (IfoodApplication) this.getApplication();
	}

	public SessionManager getAddressManager() {
		// Lazily fetched. onPause resets it, so the instance is looked up again after each pause.
		if (addressManager == null) {
			addressManager = SessionManager.getInstance(this);
		}
		return addressManager;
	}

	public void showLoading() {
		// A null message makes showLoadingDialog use the default waiting text.
		showLoadingDialog(null);
	}

	public void showLoadingDialog(String message) {
		// Skips everything once the screen is finishing, so no dialog is shown for a closing
		// window.
		if (isActivityAlive()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			// Made non-cancelable on every call, so only dismissLoading closes it.
			progressDialog.setCancelable(false);
			if (message == null) {
				progressDialog.setMessage(getString(R.string.base_loading_wait));
			} else {
				progressDialog.setMessage(message);
			}
			// When the dialog is already visible, only its message is updated.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}

	public void showLoadingMessage(String... message) {
		// Only the first argument is used, so at least one must be passed.
		setLoadingMessage(message[0]);
	}

	public void setLoadingMessage(String message) {
		// Only updates an existing dialog; it never creates or shows one.
		if (progressDialog != null) {

			progressDialog.setMessage(message);
		}
	}

	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// Any exception from dismiss is printed and swallowed.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showErrorDialog(String title, String message,
			final BaseRequest request) {

		// Skipped when the screen is finishing.
		if (!this.isFinishing()) {
			// The positive callback always holds a RequestRetryListener, but the positive button
			// only gets its retry label below when a request is given.
			MaterialDialog dialog = new SafeDialog(this).title(title).content(message)
					.negativeText(R.string.cancel)
					.onPositive(new RequestRetryListener(this, request)).show();

			if (request != null) {
				dialog.setActionButton( DialogAction.POSITIVE , getResources().getString(
						R.string.dialog_button_repeat));
			}
		}
	}

	public static void applyCustomTypeface(TextView textView) {
		// Uses the application context, so it can be called without an activity. A blank asset
		// name keeps the view's current typeface, and a new Typeface is loaded from assets on
		// every call.
		Context context = IfoodApplication.getContext();

		String typeFaceAsset = context.getString(R.string.custom_typeface);
		if (!typeFaceAsset.trim().isEmpty()) {
			Typeface face = Typeface.createFromAsset(context.getAssets(),
					typeFaceAsset);
			textView.setTypeface(face);
		}
	}
	private void bindToolbar(Toolbar toolbar) {
	try {
		// Reads the toolbar's private mTitleTextView field through reflection. If the field is
		// missing or still null, the exception is caught and the title keeps its default font.
		Field titleTextViewField = toolbar.getClass().getDeclaredField(
				"mTitleTextView");
		titleTextViewField.setAccessible(true);
		TextView title = (TextView) titleTextViewField.get(toolbar);
		BaseActivity.applyCustomTypeface(title);

	} catch (Exception e) {
	    // Nothing to do
		}
}

	public boolean isActivityAlive() {
		// True only when the referenced activity still exists and is not finishing.
		return (activityRef.get() != null && !activityRef.get().isFinishing());
		}
}
