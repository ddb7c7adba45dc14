/*
 * Shows a past order with the evaluation given to it: a details line, discount or credit, delivery
 * fee, item list with total, ratings per criterion, and the comment with the restaurant's reply.
 * The order comes from the saved state after recreation, otherwise from the "order" intent extra,
 * and onSaveInstanceState stores it again. Every section reads the first restaurant order, so the
 * order must contain at least one. bindCriteria appends a "Média Final" average item when the
 * evaluation lacks one, changing the order's evaluation list in place.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.order.RestaurantOrder;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.model.restaurant.EvaluationItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class EvaluatedOrderActivity extends BaseActivity {

	private Order order;
	private LinearLayout commentLayout;
	private LinearLayout replyLayout;
	private TextView totalText;
	private TextView commentField;
	private TextView isPublicText;
	private TextView restaurantReply;
	private ImageView userImage, restaurantImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluated_order);

		// Saved state takes priority, so a recreated screen keeps the order object it had,
		// including changes made while binding.
		if (savedInstanceState != null) {
			order = (Order) savedInstanceState.getSerializable("order");
		} else {
			order = (Order) getIntent().getSerializableExtra("order");
		}

		setTitle(order.getRestaurantOrder().get(0).getRestaurant().getName());
		setupToolbar();

		TextView detailsText = (TextView) findViewById(R.id.evaluated_order_details);

		// Desconto
		LinearLayout discountLayout = (LinearLayout) findViewById(R.id.discount);
		TextView discount = (TextView) findViewById(R.id.discount_value);

		// Taxa
		LinearLayout deliveryFeeLayout = (LinearLayout) findViewById(R.id.delivery);
		TextView delivery = (TextView) findViewById(R.id.delivery_fee);

		// Total
		totalText = (TextView) findViewById(R.id.total);

		// Comment Layout
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		restaurantReply = (TextView) findViewById(R.id.restaurant_reply);
		commentField = (TextView) findViewById(R.id.comment_field);
		isPublicText = (TextView) findViewById(R.id.is_public);
		userImage = (ImageView) findViewById(R.id.img_user_small);
		restaurantImage = (ImageView) findViewById(R.id.restaurant_img);

		// The "0000" pattern pads to four digits and % 10000 keeps the last four, e.g. order
		// number 1234567 shows as "#4567" and 42 as "#0042".
		DecimalFormat decimalFormat = new DecimalFormat("0000");
		String txtDate = FormatUtils.formatShortDate(order.getDate(), order.getRestaurantOrder().get(0).getRestaurant().getLocale());
		detailsText.setText(getString(R.string.evaluated_order_details, "#" + decimalFormat.format(order.getNumber() % 10000L), txtDate));

		// Discount takes precedence: the credit appears only when there is no positive discount,
		// and only one of the two values is shown. If neither is positive, the views keep their
		// layout visibility.
		if (order.getDiscount() != null && order.getDiscount().doubleValue() > 0) {
			discountLayout.setVisibility(View.VISIBLE);
			discount.setVisibility(View.VISIBLE);
			discount.setText(FormatUtils.formatCurrencyDecimal(order.getDiscount(), order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
		} else if (order.getCredit() != null && order.getCredit().doubleValue() > 0) {
			discountLayout.setVisibility(View.VISIBLE);
			discount.setVisibility(View.VISIBLE);
			discount.setText(FormatUtils.formatCurrencyDecimal(order.getCredit(), order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
		}

		// Any non-null fee is shown, zero included.
		if (order.getDeliveryFee() != null) {
			deliveryFeeLayout.setVisibility(View.VISIBLE);
			delivery.setText(FormatUtils.formatCurrencyDecimal(order.getDeliveryFee(), order.getRestaurantOrder().get(0).getRestaurant().getLocale()));
		}

		bindCriteria(order.getEvaluation());
		bindItems(order);
		bindComment(order);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				finish();

				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void bindComment(Order order) {
		Evaluation evaluation = order.getEvaluation();

		// An empty or null comment hides the whole comment block; the reply is then never bound,
		// because bindReply is called only from the else branch.
		if (evaluation.getComment() == null || evaluation.getComment().equals(""))
			commentLayout.setVisibility(View.GONE);
		else {
			commentLayout.setVisibility(View.VISIBLE);
			userImage.setVisibility(View.VISIBLE);
			commentField.setText(evaluation.getComment());

			if (evaluation.getVisible())
				isPublicText.setVisibility(View.VISIBLE);
			else
				isPublicText.setVisibility(View.GONE);

			// The picture loads only when an account with a Facebook id exists; otherwise the user
			// image keeps its layout content.
			if (getIfoodApplication().getAccount()!= null && getIfoodApplication().getAccount().getFacebookId() != null) {
				ImageLoader.loadFacebookPicture(getIfoodApplication().getAccount().getFacebookId(), userImage, 60);
			}
			bindReply(order);
		}
	}


	private void bindReply(Order order) {
		Evaluation evaluation = order.getEvaluation();
		if (evaluation.getReply() == null || evaluation.getReply().equals(""))
			replyLayout.setVisibility(View.GONE);
		else {
			replyLayout.setVisibility(View.VISIBLE);
			restaurantReply.setText(evaluation.getReply());
			// The logo comes from the first restaurant order's restaurant.
			ImageLoader.loadImage(this, order.getRestaurantOrder().get(0).getRestaurant().getLogoUrl(), restaurantImage);
		}
	}


	private void bindCriteria(Evaluation evaluation) {

		LinearLayout criteriaEvaluatedListLinearLayout = (LinearLayout) findViewById(R.id.criteriaEvaluatedList);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs before the loop, so an average item added here is rendered at the end of the list
		// with the other criteria.
		addAverageCriteria(evaluation);

		for (EvaluationItem item : evaluation.getEvaluationItens()) {
			EvaluationCriteria criteria = item.getEvaluationCriteria();

			// Only criteria flagged for the restaurant get a row; a null flag counts as false.
			if (criteria.getRestaurant() != null && criteria.getRestaurant()) {
				View view = layoutInflater.inflate(R.layout.view_evaluated_criteria_row, null);

				TextView criteriaName = (TextView) view.findViewById(R.id.criteria_name);
				RatingBar grade = (RatingBar) view.findViewById(R.id.criteria_rating_bar);
				TextView gradeText = (TextView) view.findViewById(R.id.criteria_grade);

				criteriaName.setText(criteria.getTitle());
				grade.setRating(item.getGrade().floatValue());
				// String.format without a locale uses the device default, so the separator follows
				// the device, e.g. 4.5 may show as "4,5"; the grade must not be null.
				gradeText.setText(String.format("%.1f", item.getGrade()));

				criteriaEvaluatedListLinearLayout.addView(view);
			}
		}
	}


	private void addAverageCriteria(Evaluation evaluation) {

		// The check is an exact match on the title "Média Final", so repeated calls on the same
		// evaluation add only one average item.
		Boolean hasAverage = false;

		for (EvaluationItem item : evaluation.getEvaluationItens()) {
			if (item.getEvaluationCriteria().getTitle().equals("M\u00e9dia Final")) {
				hasAverage = true;
				break;
			}
		}

		if (!hasAverage) {
			EvaluationCriteria media = new EvaluationCriteria();
			media.setTitle("M\u00e9dia Final");
			media.setRestaurant(true);
			media.setType("1-5");

			EvaluationItem item = new EvaluationItem();
			// The average is computed before the new item is added, so it does not include itself.
			item.setGrade(calculateAverage(evaluation));
			item.setEvaluationCriteria(media);
			evaluation.getEvaluationItens().add(item);
		}
	}


	private Double calculateAverage(Evaluation evaluation) {

		Double total = 0.0;
		int count = 0;
		for (EvaluationItem item : evaluation.getEvaluationItens()) {
			// Only criteria of type "1-5" count, e.g. grades 4, 5 and 3 give 12 / 3 = 4.0.
			if (item.getEvaluationCriteria().getType().equals("1-5")) {
				total += item.getGrade();
				count++;
			}
		}

		return total / count;
	}


	private void bindItems(Order order) {

		LinearLayout restaurantItens = (LinearLayout) findViewById(R.id.restaurant_itens);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Falls back to the device locale when the restaurant has none.
		Locale locale = Locale.getDefault();
		if (order.getRestaurantOrder().get(0).getRestaurant().getLocale() != null) {
			locale = order.getRestaurantOrder().get(0).getRestaurant().getLocale();
		}

		for (ItemOrder item : order.getRestaurantOrder().get(0).getItens()) {

			View view = layoutInflater.inflate(R.layout.view_evaluation_item_row, null);

			TextView name = (TextView) view.findViewById(R.id.item_name);
			TextView price = (TextView) view.findViewById(R.id.item_price);

			name.setText(item.getDescription());
			price.setText(FormatUtils.formatCurrencyDecimal(item.getTotalValue(), locale));

			String quantity = "";
			// The quantity prefix appears only above one, e.g. a quantity of 2 gives "2x " before
			// the description, while 1 shows the description alone.
			if (item.getQty().compareTo(BigDecimal.ONE) > 0) {
				quantity = item.getQty() + "x ";
			}

			name.setText(quantity + item.getDescription());
			restaurantItens.addView(view);
		}

		// A null total shows as zero, formatted in the chosen locale.
		if (order.getTotalOrderValue() != null) {
			totalText.setText(FormatUtils.formatCurrencyDecimal(order.getTotalOrderValue(), locale));
		} else {
			totalText.setText(FormatUtils.formatCurrency(Double.valueOf(0.0), locale));
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		// Saved after bindCriteria may have added the average item, so on recreation that item is
		// found by title and not added twice.
		outstate.putSerializable("order", order);
	}


	@Override
	public void onStart() {
		super.onStart();
		TrackingManager.trackPage("MinhasAvaliações");
	}
}
