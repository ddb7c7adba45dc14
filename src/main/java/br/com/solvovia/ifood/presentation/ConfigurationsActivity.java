/*
 * Shows notification settings and lets the user turn the "NEWS" topic on or off. onCreate binds
 * the rows, switches and progress bars, starts loading, registers a push-settings callback and
 * starts a two-minute countdown timer shared with that callback. Loading is a chain: the topic
 * list is requested for the account's email, handleTopicsResponse stores the topics and requests
 * the account, and handleAccountResponse sets the NEWS switch from the stored subscription and
 * then attaches its listeners. Changing the switch sends a Subscribe for NEWS through
 * updateNewsSubscription. showErrorState replaces the progress indicators with an error message.
 */
package br.com.solvovia.ifood.presentation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.notification.Endpoint;
import com.miretec.webservice.model.notification.Subscribe;
import com.miretec.webservice.model.notification.SubscribeEndpoint;
import com.miretec.webservice.model.notification.Topic;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.request.BaseRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfigurationsActivity extends BaseActivity {
    private BaseRequest request;
    /**
     * Topics from the latest list response; the list is cleared and refilled on each response so
     * old and new entries never mix, and handleAccountResponse searches it for NEWS.
     */
    private List<Topic> topics;
    /**
     * Starts empty and later receives the id, email, name and account id of the loaded account;
     * updateNewsSubscription sends it as the subscribing customer and uses its email.
     */
    Account account;
    LinearLayout restaurantLayout;
    LinearLayout statusLayout;
    LinearLayout generalLayout;
    LinearLayout offersLayout;
    private LinearLayout termsLayout;
    private LinearLayout newsLayout;
    Switch restaurantSwitch;
    Switch statusSwitch;
    Switch generalSwitch;
    Switch offersSwitch;
    Switch newsSwitch;
    ProgressBar progressNews;
    ProgressBar progressRestaurant;
    ProgressBar progressStatus;
    ProgressBar progressGeneral;
    ProgressBar progressPromo;
    private TextView errorTags;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurations);

        restaurantLayout = (LinearLayout) findViewById(R.id.restaurant);
        statusLayout = (LinearLayout) findViewById(R.id.status);
        generalLayout = (LinearLayout) findViewById(R.id.general);
        offersLayout = (LinearLayout) findViewById(R.id.offers);
        newsLayout = (LinearLayout) findViewById(R.id.news);

        restaurantSwitch = (Switch) findViewById(R.id.restaurant_switch);
        statusSwitch = (Switch) findViewById(R.id.status_switch);
        generalSwitch = (Switch) findViewById(R.id.general_switch);
        offersSwitch = (Switch) findViewById(R.id.offers_switch);
        newsSwitch = (Switch) findViewById(R.id.news_switch);

        progressNews = (ProgressBar) findViewById(R.id.progress_news);
        progressRestaurant = (ProgressBar) findViewById(R.id.progress_restaurant);
        progressStatus = (ProgressBar) findViewById(R.id.progress_status);
        progressGeneral = (ProgressBar) findViewById(R.id.progress_general);
        progressPromo = (ProgressBar) findViewById(R.id.progress_promo);
        errorTags = (TextView) findViewById(R.id.error_tags);

        termsLayout = (LinearLayout) findViewById(R.id.terms);
        termsLayout.setOnClickListener(new TermsClickListener(this));

        setupToolbar();

        topics = new ArrayList<>();
        account = new Account();

        loadConfigurations();

        // Both the total time and the tick interval are 120000 ms, two minutes; the same instance
        // is handed to PushSettingsCallback.
        final ConfigCountDownTimer countDownTimer = new ConfigCountDownTimer(this, 120000L, 120000L);
        final PushSettingsCallback pushSettingsCallback = new PushSettingsCallback(this, countDownTimer);

        // Receives the application context and the callback; the timer is started only after this
        // registration.
        com.pushwoosh.PushManager.getTagsAsync(IfoodApplication.getContext(), pushSettingsCallback);

        countDownTimer.start();
    }

    //<editor-fold desc="Interface">

    final void showErrorState() {
        // Shows the error text and hides the restaurant, status, general and promo progress bars.
        errorTags.setVisibility(View.VISIBLE);

        progressRestaurant.setVisibility(View.GONE);
        progressStatus.setVisibility(View.GONE);
        progressGeneral.setVisibility(View.GONE);
        progressPromo.setVisibility(View.GONE);
    }
    //</editor-fold>

    //<editor-fold desc="Network">

    private void loadConfigurations() {
        // The email of the application's account is the key for the topic list, so that account
        // must not be null here; the two listeners are registered in this order,
        // EmptyConfigurationsCallback first.
        request = getAddressManager().listTopics(getIfoodApplication().getAccount().getEmail());
        request.setListener(new EmptyConfigurationsCallback(this));
        request.setResponseListener(new ConfigurationsResponseCallback(this));
        request.start();
    }


    void handleTopicsResponse(final JSONResponse response) {
        // A null response or missing data leaves topics untouched and stops the chain, so the
        // account request and the switch wiring never run.
        if (response != null && response.getData() != null) {
            final List<Topic> loadedTopics = JsonParser.parseList("topics", Topic.class, response.getData());
            topics.clear();
            // parseList may yield null, in which case topics stays empty after the clear.
            if (loadedTopics != null) {
                topics.addAll(loadedTopics);
            }

            loadSubscriptions();
        }
    }


    private void loadSubscriptions() {
        final BaseRequest baseRequest = getAddressManager().loadAccount();
        baseRequest.setListener(new ConfigurationsForwardCallback(this));
        baseRequest.start();
    }


    void handleAccountResponse(final JSONResponse response) {
        // Only a response with code "00" is handled; any other code leaves the switch without
        // listeners.
        if (response != null && response.getCode().equals("00")) {
            final Account loadedAccount = JsonParser.parseObject("account", Account.class, response.getData());

            // The fields are copied into the existing account instead of replacing it, so the
            // object keeps its identity.
            if (loadedAccount != null) {
                account.setId(loadedAccount.getId());
                account.setEmail(loadedAccount.getEmail());
                account.setName(loadedAccount.getName());
                account.setAccountId(loadedAccount.getAccountId());
            }

            for (final Topic topic : topics) {
                if (topic.getName().equals("NEWS")) {
                    // The switch is turned on only when the NEWS topic has a subscribe whose
                    // unsubscribed flag is explicitly false; a null at either level leaves the
                    // switch as laid out. The listener is removed first so this programmatic
                    // change cannot fire a toggle handler left from an earlier load.
                    if (topic.getSubscribe() != null && topic.getSubscribe().getUnsubscribed() != null && !topic.getSubscribe().getUnsubscribed()) {
                        newsSwitch.setOnCheckedChangeListener(null);
                        newsSwitch.setChecked(true);
                    }

                    break;
                }
            }

            // Listeners are attached only after the initial state is set; from here on, a tap on
            // the switch or the row can change the subscription.
            newsSwitch.setOnCheckedChangeListener(new DeliveryToggleListener(this));
            newsLayout.setClickable(true);
            newsLayout.setOnClickListener(new ConfigCheckboxClickListener(this));
        }
    }



    /**
     * Builds a Subscribe for the NEWS topic with one endpoint of type "email" and one subscribe
     * endpoint holding the account email. The switch state is inverted into the unsubscribed flag,
     * so turning the switch on sends setUnsubscribed(false). The response goes to
     * ConfigLoadCallback.
     */
    void updateNewsSubscription(final boolean checked) {
        final List<Endpoint> endpoints = new ArrayList<>();

        final Endpoint emailEndpoint = new Endpoint();
        emailEndpoint.setType("email");
        endpoints.add(emailEndpoint);

        final List<SubscribeEndpoint> subscribeEndpoints = new ArrayList<>();

        final SubscribeEndpoint emailSubscribeEndpoint = new SubscribeEndpoint();
        emailSubscribeEndpoint.setUnsubscribed(true);
        emailSubscribeEndpoint.setValue(account.getEmail());
        subscribeEndpoints.add(emailSubscribeEndpoint);

        final Topic topic = new Topic();
        topic.setEndpoints(endpoints);
        topic.setName("NEWS");

        final Subscribe subscribe = new Subscribe();
        // The creation time is the device's current time.
        subscribe.setCreated(new Date());
        subscribe.setCustomer(account);
        subscribe.setTopic(topic);
        subscribe.setUnsubscribed(!checked);
        subscribe.setSubscribeEndpoint(subscribeEndpoints);

        final BaseRequest request = getAddressManager().subscribe(subscribe);
        request.setListener(new ConfigLoadCallback(this));
        request.start();
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">

    @Override
    public void onStart() {
        super.onStart();
        TrackingManager.trackPage("Configuracoes");
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    //</editor-fold>
}
