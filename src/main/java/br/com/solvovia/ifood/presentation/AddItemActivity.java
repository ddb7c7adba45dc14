/*
 * Shows one menu item with its garnishes, an observations field, unit and total price and a
 * quantity counter, and adds it to the shared cart. onCreate restores itemMenu, itemOrder,
 * restaurant and quantity from the saved bundle or, on first launch, from the intent, then fills
 * the views and attaches listeners that receive this activity. addItemToCart commits the
 * order: it writes quantity and observations into itemOrder, passes the order and the restaurant
 * to the OrderStore singleton, tracks the addition and finishes with result 99. Back and home set
 * result 90 when the screen was opened from a promotion, and pick the exit animation from the
 * cameFromItemOption extra.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.solvovia.ifood.session.OrderStore;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.AnalyticsTracker;
import br.com.solvovia.ifood.mvp.core.tracking.restaurant.ProductSelection;
import br.com.solvovia.ifood.mvp.injection.provider.ApplicationModuleHolder;
import br.com.solvovia.ifood.utils.ConnectionUtils;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.SafeDialog;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.GarnishOrder;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class AddItemActivity extends BaseActivity {

	ImageView productLogo;

	EditText observationsField;

	TextView itemNameText, itemDescriptionText, garnishText, pizzaWarningText, unitPriceText, totalPriceText, quantityText;

	Button addToCartButton;

	ImageView addButton, subButton;

	ItemMenu itemMenu;

	ItemOrder itemOrder;

	Restaurant restaurant;

	/**
	 * Starts at 1 and, after a restore, comes from ITEM_QTY; onCreate copies it into itemOrder
	 * before any price is shown.
	 */
	Integer quantity = 1;

	boolean fromPromotion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_item);
		setupToolbar();
		// On recreation the bundle takes precedence over the intent, so the chosen quantity
		// survives; on first launch quantity stays 1.
		if (savedInstanceState == null) {
			if (getIntent().getExtras() != null) {
				itemMenu = (ItemMenu) getIntent().getSerializableExtra("ITEM_MENU");
				itemOrder = (ItemOrder) getIntent().getSerializableExtra("ITEM_ORDER");
				restaurant = (Restaurant) getIntent().getSerializableExtra("restaurant");
				fromPromotion = getIntent().getBooleanExtra("isOpenFromPromotion", false);
			}
		} else {
			itemMenu = (ItemMenu) savedInstanceState.get("ITEM_MENU");
			itemOrder = (ItemOrder) savedInstanceState.get("ITEM_ORDER");
			quantity = (Integer) savedInstanceState.get("ITEM_QTY");
			restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
			fromPromotion = getIntent().getBooleanExtra("isOpenFromPromotion", false);
		}

		if (itemMenu != null && itemMenu.getDescription() != null) {
			getSupportActionBar().setTitle(itemMenu.getDescription());
		} else {
			getSupportActionBar().setTitle(getString(R.string.action_add_item));
		}

		itemOrder.setQty(new BigDecimal(quantity));

		productLogo = (ImageView) this.findViewById(R.id.prod_logo);
		productLogo.setImageBitmap(null);

		if (itemMenu.getLogoUrl() != null && !"".equals(itemMenu.getLogoUrl())) {
			try {
				// Each path segment is URL-encoded separately and the segments are rejoined with
				// slashes, so the slashes survive while spaces become %20; for example "a b/c.jpg"
				// becomes "/a%20b/c.jpg", which is then appended after the image base URL and
				// "pratos".
				String[] paths = itemMenu.getLogoUrl().split("/");
				String imgRestaurant = "";
				for (String path : paths) {
					imgRestaurant += "/" + URLEncoder.encode(path, "UTF-8").replace(" ", "%20").replace("+", "%20");
				}
				final String logoUrl = FormatUtils.getImageBaseUrl(this) + "pratos" + imgRestaurant;
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(logoUrl, productLogo);
			} catch (Exception ex) {
				ex.printStackTrace();
				productLogo.setVisibility(View.GONE);
			}
		} else {
			productLogo.setVisibility(View.GONE);
		}

		itemNameText = (TextView) this.findViewById(R.id.item_name);
		itemDescriptionText = (TextView) this.findViewById(R.id.item_description);
		garnishText = (TextView) this.findViewById(R.id.item_garnish);
		observationsField = (EditText) this.findViewById(R.id.observations);

		pizzaWarningText = (TextView) this.findViewById(R.id.warning_pizza);

		addToCartButton = (Button) this.findViewById(R.id.add);
		addToCartButton.setOnClickListener(new AddItemClickListener(this));

		unitPriceText = (TextView) this.findViewById(R.id.valor_unit_field);
		totalPriceText = (TextView) this.findViewById(R.id.valor_field);
		quantityText = (TextView) this.findViewById(R.id.qty_items_field);

		itemNameText.setText(itemMenu.getDescription());
		if (itemMenu.getDetails() != null && !"".equals(itemMenu.getDetails())) {
			itemDescriptionText.setText(itemMenu.getDetails());
		} else {
			itemDescriptionText.setVisibility(View.GONE);
		}

		// updateGarnishText only fills the garnish text from itemOrder's choices; without
		// garnishes that line is hidden.
		if (ConnectionUtils.hasGarnishes(itemMenu)) {
			updateGarnishText();
		} else {
			garnishText.setVisibility(View.GONE);
		}

		Map<String, String> config = restaurant.getConfig();
		// When COBRANCA equals INDIVIDUAL, the warning is hidden and the order is left as is;
		// otherwise the warning follows needsPizzaWarning and adjustForMoreExpensivePart is applied
		// to the order.
		boolean hasPizzas = (config != null && config.containsKey("COBRANCA") && "INDIVIDUAL".equals(config.get("COBRANCA")));
		if (hasPizzas) {
			pizzaWarningText.setVisibility(View.GONE);
		} else {
			pizzaWarningText.setVisibility(needsPizzaWarning() ? View.VISIBLE : View.GONE);
			itemOrder.adjustForMoreExpensivePart();
		}

		quantityText.setText(String.valueOf(quantity));
		// Both the unit and the total fields start from itemOrder.getTotalValue(), formatted for
		// the restaurant's locale.
		String total = FormatUtils.formatCurrencyDecimal(itemOrder.getTotalValue(), restaurant.getLocale());
		unitPriceText.setText(total);
		totalPriceText.setText(total);

		totalPriceText = (TextView) this.findViewById(R.id.valor_field);
		addButton = (ImageView) this.findViewById(R.id.btn_item_add);
		addButton.setOnClickListener(new AddItemQuantityListener(this));
		subButton = (ImageView) this.findViewById(R.id.btn_item_sub);
		subButton.setOnClickListener(new AddItemDecrementListener(this));

		// Decrement is enabled only above 1, so the initial count of 1 cannot be lowered.
		if (Integer.parseInt(quantityText.getText().toString()) > 1)
			subButton.setEnabled(true);
		else
			subButton.setEnabled(false);
	}

	final void addItemToCart() {
		// The current quantity is written into the order before updateQuantity, so the count the
		// user chose is what reaches the cart.
		itemOrder.setQty(new BigDecimal(quantity));
		itemOrder.updateQuantity(itemOrder.getQty());

		String obs = observationsField.getText() == null ? null : observationsField.getText().toString();
		itemOrder.setObs(obs);

		OrderStore orderStore = OrderStore.getInstance();
		orderStore.setRestaurant(restaurant);
		orderStore.addItem(itemOrder);

		Toast.makeText(this, getString(R.string.add_item_add_to_cart, itemMenu.getDescription()), Toast.LENGTH_SHORT).show();
		// isPriceReduced decides which of the two add-item tracking calls runs.
		if (isPriceReduced(itemMenu)) {
			TrackingManager.trackPromotionItemAdded(restaurant, itemMenu);
		} else {
			TrackingManager.trackItemAdded(restaurant, itemMenu);
		}

		AnalyticsTracker tracker = ApplicationModuleHolder.getAnalyticsTracker();
		// The position label sent with ProductSelection depends only on whether the screen was
		// opened from a promotion.
		String pos = fromPromotion ? "Promoções Listadas" : "Restaurantes Listados (Aberto)";
		tracker.trackAddToCart(new ProductSelection(restaurant, itemMenu, pos), restaurant.getLocale());

		// The result must be set before finish for the caller to receive 99; the vibration is
		// requested after finish.
		setResult(99);
		finish();
		overridePendingTransition(R.anim.open_fade, R.anim.close_fab);
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(200);
	}

	private boolean isPriceReduced(ItemMenu item) {
		// True only when an original price exists and is higher than the unit price: original 12.00
		// with unit 10.00 gives true, original 10.00 with unit 12.00 gives false.
		if (item != null && item.getUnitOriginalPrice() != null && item.getUnitOriginalPrice().doubleValue() > item.getUnitPrice().doubleValue()) {
			return true;
		}
		return false;
	}

	final void updateGarnishText() {
		garnishText.setText(FormatUtils.describeGarnishes(itemOrder));
	}

	public void showAlreadyOrderDialog() {
		// Proceed and cancel go to AddItemConfirmListener and AddItemDialogListener, both
		// constructed with this activity.
		new SafeDialog(this).title(R.string.dialog_title_alreadyhasorder).content(R.string.dialog_message_alreadyhasorder).positiveText(R.string.proceed)
				.onPositive(new AddItemConfirmListener(this)).negativeText(R.string.cancel).onNegative(new AddItemDialogListener(this)).show();
	}

	@Override
	public void onStart() {
		super.onStart();
		TrackingManager.trackPage("AdicionarProduto");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if (fromPromotion) {
					// Result 90 is set only for a promotion launch, and before finish so it is
					// delivered.
					setResult(90);
				}
				if (Boolean.valueOf(getIntent().getBooleanExtra("cameFromItemOption", false))) {
					this.finish();
					overridePendingTransition(R.anim.open_fade, R.anim.close_slide_right);
				} else {
					this.finish();
					overridePendingTransition(R.anim.open_fade, R.anim.close_next);
				}

				break;
			default:
				break;
		}

		// The superclass is still called after finish, and its return value is what this method
		// reports.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (fromPromotion) {
			setResult(90);
		}
		// The result is set before super.onBackPressed finishes the activity; the transition
		// override follows that call.
		super.onBackPressed();
		if (Boolean.valueOf(getIntent().getBooleanExtra("cameFromItemOption", false))) {
			overridePendingTransition(R.anim.open_fade, R.anim.close_slide_right);
		} else {
			overridePendingTransition(R.anim.open_fade, R.anim.close_next);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Uses the same keys onCreate reads back on recreation.
		savedInstanceState.putSerializable("ITEM_MENU", itemMenu);
		savedInstanceState.putSerializable("ITEM_ORDER", itemOrder);
		savedInstanceState.putSerializable("ITEM_QTY", quantity);
		savedInstanceState.putSerializable("restaurant", restaurant);
	}

	private boolean needsPizzaWarning() {
		// Each iteration can only set warning, so the result is true when any choice matches: choices
		// SABOR2 then ABC yield true.
		boolean warning = false;
		List<GarnishOrder> choices = itemOrder.getChoices();
		Map<String, String> config = restaurant.getConfig();
		if (choices != null && choices.size() > 0) {
			for (GarnishOrder choice : itemOrder.getChoices()) {
				warning |= ("SABOR2".equals(choice.getCode()) || "SBR2".equals(choice.getCode()) || "SABOR3".equals(choice.getCode())
						|| "SBR3".equals(choice.getCode()) || "SABOR4".equals(choice.getCode()) || "SBR4".equals(choice.getCode())
						&& (!config.containsKey("COBRANCA") || !"INDIVIDUAL".equals(config.get("COBRANCA"))));
			}
		}

		return warning;
	}
}
