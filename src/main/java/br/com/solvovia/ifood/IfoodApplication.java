/*
 * Sets up the application process. onCreate installs the dependency holders, loads the native
 * library, starts Account Kit, the image loader, tracking and the Facebook SDK, and then enables
 * push and Localytics only when their configuration string resources are non-empty. A static
 * instance and a weak reference to the application context give other classes access to it.
 * Account methods delegate to a LoginSession taken from ApplicationModuleHolder during onCreate,
 * so they depend on onCreate having run.
 */
package br.com.solvovia.ifood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.multidex.MultiDex;
import android.util.Log;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mechanism.security.NativeWrapper;
import br.com.solvovia.ifood.mvp.injection.module.ApplicationModule;
import br.com.solvovia.ifood.mvp.injection.module.DataModule;
import br.com.solvovia.ifood.mvp.injection.module.RepositoryModule;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.mvp.injection.provider.DataModuleHolder;
import br.com.solvovia.ifood.mvp.injection.provider.RepositoryModuleHolder;
import br.com.solvovia.ifood.mvp.login.auth.LoginSession;
import br.com.solvovia.ifood.presentation.BaseActivity;

import com.alakarte.movel.R;
import com.d.a.c.s;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.login.LoginManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.miretec.webservice.model.account.Account;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;
import com.localytics.android.PushNotificationOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class IfoodApplication extends com.c.a.a_2 {

    /**
     * Shared log tag, also used by the push receivers and listeners in this package.
     */
    static final String TAG=IfoodApplication.class.getSimpleName();

    /**
     * Package-private so it can be registered in registerPushReceivers. On a registration event it
     * calls back into registerPushTags.
     */
    BroadcastReceiver registrationReceiver = new RegistrationReceiver(IfoodApplication.this);
    private BroadcastReceiver pushMessageReceiver = new PushMessageReceiver(IfoodApplication.this);

    /**
     * Called only from onCreate, when hasPushConfig is true. Both intent actions are prefixed with
     * the package name.
     */
    public void registerPushReceivers() {
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
        // Passing the package's C2D_MESSAGE permission means only broadcasters holding it reach
        // this receiver. The null scheduler delivers on the main thread.
        registerReceiver(pushMessageReceiver, intentFilter, getPackageName() + ".permission.C2D_MESSAGE", null);

        IntentFilter regFilter = new IntentFilter(getPackageName() + "." + com.pushwoosh.PushManager.REGISTER_BROAD_CAST_ACTION);
        registerReceiver(registrationReceiver, regFilter);
    }

    /**
     * Null until onCreate assigns it, so getAccount, setAccount, hasEmail and logout must not run
     * earlier.
     */
    private LoginSession accountStore;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed here, before onCreate touches classes that may
        // live in them.
        MultiDex.install(this);
    }

    /**
     * Both static fields stay null until onCreate. getInstance then returns null, and getContext
     * throws a NullPointerException because contextRef itself is null.
     */
    static private WeakReference<Context> contextRef = null;
    static private IfoodApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The holders are set before the login session is read just below, which pulls it from
        // ApplicationModuleHolder.
        DataModuleHolder.setDependencies(new DataModule(this));
        ApplicationModuleHolder.setDependencies(new ApplicationModule(this));
        RepositoryModuleHolder.setDependencies(new RepositoryModule(this));
        accountStore = ApplicationModuleHolder.getLoginSession();
        a.a.a.a.f.a(this, new com.d.a.b_2().a(new s().a(false).a()).a());

        NativeWrapper.loadNativeLibrary();

        //FB kit
        AccountKit.initialize(getApplicationContext());

        com.h.a.a.a.f.a().a(getApplicationContext(), "android_id", com.h.a.a.a.k.PAYPAL, getVersionCode(),
                new HashMap());

        // The static accessors become usable only from this point, after the dependency and SDK
        // set-up above.
        Context context=getApplicationContext();
        contextRef = new WeakReference<>(context);
        instance = this;

        initImageLoader();
        TrackingManager.initializeAll(this);

        // The callback posts refreshFacebookToken onto the main looper once the SDK reports that
        // it is initialized.
        FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookInitCallback(this));

        // Enable Push Notifications
        if (hasPushConfig()) {
            // Receivers are registered before start-up and registration so that the registration
            // broadcast has a listener.
            registerPushReceivers();
            com.pushwoosh.PushManager pushManager = com.pushwoosh.PushManager.getInstance(context);

        try {
            // A failing onStartup is swallowed, so registerForPushNotifications below still runs.
            pushManager.onStartup(context);
        } catch (Exception e) {
            // startup failures are ignored
        }

        // The outcome arrives as a broadcast to registrationReceiver, which then triggers the tag
        // check.
        pushManager.registerForPushNotifications();
        }

        // Enable Localytics
        if (hasLocalyticsKey()) {
            // Runs only when the Localytics API key resource is non-empty. Logging is then always
            // enabled.
            Localytics.setLoggingEnabled(true);

            registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(this));

            Localytics.setPushDisabled(false);
            PushNotificationOptions options = new PushNotificationOptions.Builder()
            .setSmallIcon(R.drawable.ic_small_icon)
                  .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                  .build();
            Localytics.setPushNotificationOptions(options);
            String senderId = getString(R.string.google_project_id);
            // Uses google_project_id, a separate resource from the PW_PROJECT_ID that Pushwoosh
            // set-up checks.
            Localytics.registerPush(senderId);
        }
    }

    /**
     * Does nothing when no user is logged in through Facebook. Otherwise the refresh runs
     * asynchronously.
     */
    public void refreshFacebookToken(){
        if (AccessToken.getCurrentAccessToken()!=null)
            AccessToken.refreshCurrentAccessTokenAsync();
    }

    /**
     * Images are cached in memory and on disk by default. The fade lasts 800 ms and, by the
     * displayer's argument order, applies only to images loaded from the network.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(800, true, false, false))
                    .build();

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File cacheDir=getExternalCacheDir();
        if (cacheDir==null)
            cacheDir=getCacheDir();

        // The disk cache has no size limit. The memory cache is 10 * 1024 * 1024 = 10485760 bytes,
        // and a single-thread pool loads one image at a time.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .diskCache(new UnlimitedDiskCache(cacheDir))
                    .defaultDisplayImageOptions(defaultOptions)
                    .memoryCacheSize(10 * 1024 * 1024)
                    .threadPoolSize(1)
                    .build();

        ImageLoader.getInstance().init(config);
    }

    public String getCompanyGroup() {
        // CreditCardStore also uses this value as the preferences file name for the last used
        // card.
        return getResources().getString(R.string.companyGroup);
    }

    public Account getAccount() {
        return accountStore.getAccount();
    }

    public void setAccount(Account account) {
        accountStore.saveAccount(account);
    }

    /**
     * Returns false for a null or empty email.
     */
    public boolean hasEmail() {
        String email = accountStore.getAccount().getEmail();

        if (email == null || email.equals("")) {
            return false;
        }

        return true;
    }

    /**
     * Push is enabled only when both the app id and the project id resources are non-empty.
     */
    public boolean hasPushConfig() {
        String appId = getString(R.string.PW_APPID);
        String senderId = getString(R.string.PW_PROJECT_ID);

        if (appId.isEmpty() || senderId.isEmpty()) {
            return false;
        }

        return true;
    }

    public boolean hasLocalyticsKey() {
        String lkey = getString(R.string.localytics_api_key);

        if (lkey.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Clears the activity's address state and replaces its account with a blank one, then logs out
     * of the local session and then out of Facebook.
     */
    public void logout(BaseActivity act) {
        act.getAddressManager().setAddressId(null);
        act.getAddressManager().setCityId(null);
        act.getAddressManager().setAccount(new Account());

        accountStore.logout();
        LoginManager.getInstance().logOut();
    }

    /**
     * A boxed Boolean, so it reads as null until setEnabled is called.
     */
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns null when the package cannot be found, after printing the stack trace.
     */
    public static String getAppVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static Context getContext(){
        // Can return null once the weakly held context has been collected.
        return contextRef.get();
    }

    public static IfoodApplication getInstance(){
        return instance;
    }


    /**
     * Called by RegistrationReceiver after a successful registration. Tags are fetched
     * asynchronously, and PushTagsListener fills in any that are missing.
     */
    final void registerPushTags(){
        PushTagsListener listener = new PushTagsListener(IfoodApplication.this);
        com.pushwoosh.PushManager.getTagsAsync(getContext(), listener);
    }

    /**
     * Returns versionCode as a decimal string, for example 42 becomes "42", or null on any
     * failure.
     */
    private String getVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            Log.d(TAG, "Could not retrieve app version code");
            return null;
        }
    }
}
