/*
 * Card showing one order for evaluation. bindOrders keeps the first order of the list and fills
 * the views through bindOrder, or hides the card when the list is null or empty. The evaluate
 * button hands the kept order to the OrderSelectionListener, and the show-more button opens the
 * evaluation screen.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.EvaluationTabActivity;
import br.com.solvovia.ifood.utils.ImageLoader;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.text.DecimalFormat;
import java.util.List;

public class CardEvaluations extends RestaurantItemView {

	//UI
	@Bind(R.id.card_evaluations_order_description) protected TextView mOrderDescription;
	@Bind(R.id.card_evaluations_order_number) protected TextView mOrderNumber;
	@Bind(R.id.card_evaluations_restaurant_name) protected TextView mRestaurantName;
	@Bind(R.id.card_evaluations_restaurant_logo) protected ImageView mRestaurantLogo;
	@Bind(R.id.card_evaluations_time_ago) protected TextView mTimeAgo;

	/**
	 * Set only by bindOrders. Calling bindOrder directly fills the views but leaves this field,
	 * which is the order onEvaluateOrder reports.
	 */
	private Order order;
	private OrderSelectionListener evaluationListener;

	public CardEvaluations(Context context) {
		super(context);
		initView(context);
	}

	public CardEvaluations(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CardEvaluations(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	public void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.view_user_area_card_evaluations, this);
		ButterKnife.bind(this, view);
	}

	public void setEvaluationListener(OrderSelectionListener listener) {
		this.evaluationListener = listener;
	}

	public void bindOrders(List<Order> orders) {
		if (orders== null||orders.isEmpty()){
			this.setVisibility(GONE);
		}else{
			order = orders.get(0);
			bindOrder(order);
			this.setVisibility(VISIBLE);
		}
	}

	public void bindOrder(Order order) {

		mOrderDescription.setText(getItemsSummary(order));

		DecimalFormat nf = new DecimalFormat("0000");
		// The number is cut to its last four digits and zero-padded, so 123456 shows as "#3456"
		// and 42 as "#0042".
		String orderNumber = "#" + nf.format(order.getNumber() % 10000);
		mOrderNumber.setText(orderNumber);

		// The name and logo come from the restaurant of the first restaurant order.
		Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();
		mRestaurantName.setText(restaurant.getName());

		ImageLoader.loadImage(getContext(), restaurant.getLogoUrl(), mRestaurantLogo);
		mTimeAgo.setText(getDateLabel(order));
	}

	@OnClick(R.id.card_evaluations_evaluate_button)
	protected void onEvaluateOrder(){
		// evaluationListener has to be set through setEvaluationListener before this button is
		// tapped.
		evaluationListener.onOrderSelected(order);

	}

	@OnClick(R.id.card_evaluations_show_more_button)
	protected void onShowMoreEvaluations(){
		TrackingManager.trackEvent("MeuiFood", "Avali", "Mais");
		Intent intent = new Intent(getContext(), EvaluationTabActivity.class);
		// The started activity receives "fromUserArea" set to true; the tap is also tracked with
		// the label "Mais".
		intent.putExtra("fromUserArea", true);
		getContext().startActivity(intent);
	}

}
