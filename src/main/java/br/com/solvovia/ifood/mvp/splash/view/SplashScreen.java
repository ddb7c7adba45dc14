/*
 * Serves as the splash screen's view: it builds a SplashPresenter from its own launch intent and
 * then carries out whichever SplashView action that presenter asks for. The main-screen actions
 * pass the chosen Address under the "address" extra and call finish, so Back does not return to
 * the splash. Evaluation and change-password are started for a result and leave the splash
 * running. The inherited presenter field, cast to SplashPresenter, is reached both from the
 * install button handler and from RetryDialogCallback, which restarts the presenter's tasks after
 * an error.
 */
package br.com.solvovia.ifood.mvp.splash.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.view.View;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.PresenterActivity;
import br.com.solvovia.ifood.mvp.login.view.ChangePasswordActivity;
import br.com.solvovia.ifood.mvp.splash.presenter.SplashPresenter;
import br.com.solvovia.ifood.presentation.EvaluationTabActivity;
import br.com.solvovia.ifood.presentation.MainActivity;
import br.com.solvovia.ifood.presentation.HomePrivateLabelActivity;
import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.restaurant.Restaurant;

public class SplashScreen  extends PresenterActivity implements SplashView {

    /**
     * Delegates to createSplashPresenter, so a subclass can override that method and supply its
     * own SplashPresenter while the base class still receives a BasePresenter.
     */
    @Override
    protected BasePresenter createPresenter(Activity activity) {
        return createSplashPresenter(activity);
    }

    protected SplashPresenter createSplashPresenter(Activity activity){
        // Passing getIntent() gives the presenter the data and extras this activity was launched
        // with.
        return SplashPresenter.create(activity,this,getIntent());
    }

    @Override
    public void openEvaluation() {
        final Intent evalIntent = new Intent(this, EvaluationTabActivity.class);
        // REORDER_TO_FRONT brings an existing EvaluationTabActivity forward instead of stacking a
        // second copy; it is started with request code 7 and the splash is not finished.
        evalIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(evalIntent, 7);
    }

    @Override
    public void openChangePassword(){
        final Intent intent = new Intent(this, ChangePasswordActivity.class);
        // Copies the launch intent's data URI, so ChangePasswordActivity sees the same link the
        // splash was opened with.
        intent.setData(this.getIntent().getData());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 8);
    }

    @Override
    public void openMainActivity(Address address,boolean isPrivateLabel){
        Intent mainIntent;

        // Both targets receive the address under the same "address" key; only the activity class
        // depends on isPrivateLabel.
        if(!isPrivateLabel){
            mainIntent = new Intent(this, MainActivity.class);
        }else{
            mainIntent = new Intent(this, HomePrivateLabelActivity.class);
        }
        mainIntent.putExtra("address", address);
        // The message of a tapped push notification, shown by MainActivity as a dialog.
        mainIntent.putExtra("pushMessage", getIntent().getStringExtra("pushMessage"));
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void openPromotionTab(Address address){
        Intent mainIntent = new Intent(this, MainActivity.class);
        // Matches openStatusTab except for the boolean extra, so MainActivity learns which tab was
        // requested from either "promotion-tab" or "status-tab", and the push message, which the
        // status tab does not show.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainIntent.putExtra("address", address);
        mainIntent.putExtra("promotion-tab", true);
        mainIntent.putExtra("pushMessage", getIntent().getStringExtra("pushMessage"));
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void openRestaurantDetails(Address address, Restaurant restaurant){
        Intent intent = new Intent(this, RestaurantDetailsActivity.class);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("cameFromDeepLink", true);
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("address", address);
        // The two intents are started as one stack with MainActivity beneath
        // RestaurantDetailsActivity, so Back from the details lands on the main screen.
        TaskStackBuilder
                .create(this)
                .addNextIntent(mainIntent)
                .addNextIntent(intent)
                .startActivities();
    }

    @Override
    public void openStatusTab(Address address){
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainIntent.putExtra("address", address);
        mainIntent.putExtra("status-tab", true);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void showMovedScreen() {
        // Replaces the entire layout instead of navigating, so the splash stays on screen showing
        // the moved layout.
        setContentView(R.layout.activity_splash_we_moved);
    }

    @Override
    public void openStorePage() {
        String packageName = getResources().getString(R.string.app_package_name);

        try {
            // The store link and the package name are joined into one URI; if no activity can
            // handle it, the catch retries with the web store link and the same package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources()
                    .getString(R.string.app_store_link) + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.web_store_link) + packageName)));
        }
    }

    /**
     * The View parameter matches the signature of an XML onClick handler; the view itself is
     * ignored and the presenter decides what finishing the splash means.
     */
    public void installIfood(View view) {
        ((SplashPresenter)presenter).finishSplash();
    }

    @Override
    public void showErrorDialog(String message){
        // The dialog cannot be cancelled, so its repeat button, which runs RetryDialogCallback, is
        // the only way to dismiss it.
        new SafeDialog(this).cancelable(false).backgroundColor(ContextCompat.getColor(this, R.color.white))
                .title(getResources().getString(R.string.warning))
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .content(message).contentColor(ContextCompat.getColor(this, R.color.black))
                .positiveText(getResources().getString(R.string.dialog_button_repeat))
                .positiveColor(ContextCompat.getColor(this, R.color.button_dialog_positive)).onPositive(new RetryDialogCallback(this))
                .show();
    }
}
