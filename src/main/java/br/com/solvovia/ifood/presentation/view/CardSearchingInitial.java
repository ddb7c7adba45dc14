/*
 * Drives a two-stage animated search card: first an address search with a satellite and an earth,
 * then a restaurant search with six pins. showLocationSearching shows the address container,
 * starts both animations and attaches SearchLocationAnimationListener to the earth.
 * showSearchProgress either grows the earth and gives its events to
 * SearchRestaurantAnimationListener, or hides the address container and calls showRestaurantPins
 * directly. animateSlideUp slides the whole card after a delay, with
 * SearchRestaurantEndAnimationListener on that animation.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class CardSearchingInitial extends LinearLayout {

    private static final String CLASS_TAG = CardSearchingInitial.class.getSimpleName();

    @Bind(R.id.home_card_location_searching_address)
    protected View mCardSearchingLocationContainer;

    @Bind(R.id.home_card_location_satelite)
    protected View mCardSearchingLocationSatelite;

    @Bind(R.id.home_card_location_earth)
    protected View mCardSearchingLocationEarth;

    @Bind(R.id.home_card_location_searching_restaurants)
    protected View mCardSearchingRestaurantsContainer;

    @Bind(R.id.home_card_location_pin1)
    protected View mCardSearchingLocationPin1;

    @Bind(R.id.home_card_location_pin2)
    protected View mCardSearchingLocationPin2;

    @Bind(R.id.home_card_location_pin3)
    protected View mCardSearchingLocationPin3;

    @Bind(R.id.home_card_location_pin4)
    protected View mCardSearchingLocationPin4;

    @Bind(R.id.home_card_location_pin5)
    protected View mCardSearchingLocationPin5;

    @Bind(R.id.home_card_location_pin6)
    protected View mCardSearchingLocationPin6;

    @Bind(R.id.home_card_search_text)
    protected TextView mCardSearchingText;


    public CardSearchingInitial(Context context) {
        super(context);
        initView(context);
    }

    public CardSearchingInitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CardSearchingInitial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this; it inflates view_home_card_searching_initial into this view
     * and binds all eleven fields.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_home_card_searching_initial, this));
    }

    /**
     * Shows only the address container and sets the location-searching text before the animations
     * start.
     */
    public void showLocationSearching() {
        mCardSearchingLocationContainer.setVisibility(View.VISIBLE);
        mCardSearchingRestaurantsContainer.setVisibility(View.GONE);
        mCardSearchingText.setText(R.string.home_card_location_searching);

        // Inicia o Satelite
        Animation hyperspaceJumpSatelite = AnimationUtils.loadAnimation(getContext(), R.anim.search_location_satelite);
        mCardSearchingLocationSatelite.startAnimation(hyperspaceJumpSatelite);

        // Inicia a Terra
        Animation hyperspaceJumpEarth = AnimationUtils.loadAnimation(getContext(), R.anim.search_location_earth_start);
        mCardSearchingLocationEarth.startAnimation(hyperspaceJumpEarth);
        // Only the earth animation gets a listener; the satellite animation has none.
        hyperspaceJumpEarth.setAnimationListener(new SearchLocationAnimationListener(this));
    }

    /**
     * Both branches set the finding-restaurants text first. true keeps the address container and
     * grows the earth, while false skips straight to the pins.
     */
    public void showSearchProgress(boolean dismiss) {
        mCardSearchingText.setText(R.string.home_card_finding_restaurants);

        if (dismiss) {
            mCardSearchingLocationContainer.setVisibility(View.VISIBLE);
            mCardSearchingRestaurantsContainer.setVisibility(View.GONE);

            // Aumenta a Terra
            Animation hyperspaceJumpEarth = AnimationUtils.loadAnimation(getContext(), R.anim.search_location_earth_size);
            mCardSearchingLocationEarth.startAnimation(hyperspaceJumpEarth);
            hyperspaceJumpEarth.setAnimationListener(new SearchRestaurantAnimationListener(this));
        } else {
            mCardSearchingLocationContainer.setVisibility(View.GONE);
            showRestaurantPins();
        }
    }

    /**
     * Makes the restaurant container visible, then starts the same pin animation resource on each
     * of the six pins.
     */
    final void showRestaurantPins() {
        mCardSearchingRestaurantsContainer.setVisibility(View.VISIBLE);

        Animation pin1 = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_pin);
        // Pin 1 keeps the duration from the animation resource, and pins 2 to 6 override it.
        mCardSearchingLocationPin1.startAnimation(pin1);

        Animation pin2 = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_pin);
        // Each pin loads its own Animation so its duration can differ. Durations rise by 200 ms
        // from 800 to 1600, so with a common start the pins finish one after another.
        pin2.setDuration(800);
        mCardSearchingLocationPin2.startAnimation(pin2);

        Animation pin3 = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_pin);
        pin3.setDuration(1000);
        mCardSearchingLocationPin3.startAnimation(pin3);

        Animation pin4 = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_pin);
        pin4.setDuration(1200);
        mCardSearchingLocationPin4.startAnimation(pin4);

        Animation pin5 = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_pin);
        pin5.setDuration(1400);
        mCardSearchingLocationPin5.startAnimation(pin5);

        Animation pin6 = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_pin);
        pin6.setDuration(1600);
        mCardSearchingLocationPin6.startAnimation(pin6);
    }

    /**
     * Animates the whole card rather than a child view, and setStartOffset delays the slide by
     * 2500 ms.
     */
    public void animateSlideUp() {
        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.search_restaurant_slideup);
        slide.setStartOffset(2500);
        this.startAnimation(slide);
        // The listener is attached after startAnimation, on the same Animation object.
        slide.setAnimationListener(new SearchRestaurantEndAnimationListener(this));
    }

}
