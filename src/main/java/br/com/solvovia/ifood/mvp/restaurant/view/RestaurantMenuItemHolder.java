/*
 * Fills one menu item row of the restaurant menu list. It shows a divider, an optional image
 * loaded from an encoded URL, a title, optional details and one of three price layouts. Rows are
 * recycled, so each bind sets every view's visibility, text and strike-through flag again rather
 * than relying on the defaults. A tap on the row goes to RestaurantMenuItemClickListener, which
 * reaches the adapter through the controller field.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import br.com.solvovia.ifood.utils.FormatUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RestaurantMenuItemHolder extends BaseMenuItemHolder {
	private final View itemContainer;
	private final View divider;
	private final ImageView imageView;
	private final TextView titleView;
	private final TextView descriptionView;
	private final TextView pricePrefixView;
	private final TextView priceView;
	/**
	 * Same adapter as the inherited presenter field; the click listener and the locale lookups go
	 * through this reference.
	 */
	final RestaurantMenuAdapter controller;
	
	public RestaurantMenuItemHolder(RestaurantMenuAdapter adapter, View view) {
		super(adapter, view);
		this.controller = adapter;
		
		itemContainer = view.findViewById(R.id.restaurant_details_menu_list_item_container);
		divider = view.findViewById(R.id.restaurant_details_menu_list_item_divider);
		imageView = (ImageView) view.findViewById(R.id.restaurant_details_menu_list_item_image);
		titleView = (TextView) view.findViewById(R.id.restaurant_details_menu_list_item_title);
		descriptionView = (TextView) view.findViewById(R.id.restaurant_details_menu_list_item_description);
		pricePrefixView = (TextView) view.findViewById(R.id.restaurant_details_menu_list_item_price_prefix);
		priceView = (TextView) view.findViewById(R.id.restaurant_details_menu_list_item_price);
	}
	
	@Override
	public void bind(final CategoryMenu category, ItemMenu item, boolean firstInSection, int position) {
		// A new listener is set on each bind, so a recycled row never reports the item or position
		// of its earlier binding.
		itemContainer.setOnClickListener(new RestaurantMenuItemClickListener(this, item, position));
		
		// The first row of a section hides its top divider; every other row shows it.
		if (firstInSection) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		
		String logoUrl = item.getLogoUrl();
		// A null or empty logo URL hides the image instead of requesting a bare base URL.
		if (logoUrl != null && !logoUrl.equals("")) {
			try {
				// Encode each path segment separately, spaces as %20
				String[] logoUrlParts = logoUrl.split("/");
				String encodedImageUrl = "";
				for (String logoUrlPart : logoUrlParts) {
					// URLEncoder writes a space as "+" and a literal "+" as %2B, so replacing "+"
					// afterwards changes only former spaces. For example, "my dish/photo 1.jpg"
					// becomes "/my%20dish/photo%201.jpg".
					encodedImageUrl += "/" + URLEncoder.encode(logoUrlPart, "UTF-8").replace(" ", "%20").replace("+", "%20");
				}
				
				// The final URL is the configured image base, then "pratos", then the encoded
				// path, which starts with "/".
				String url = FormatUtils.getImageBaseUrl(imageView.getContext()) + "pratos" + encodedImageUrl;
				imageView.setVisibility(View.VISIBLE);
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
			} catch (UnsupportedEncodingException e) {
				// Encoding failure hides the image so a stale picture from a recycled row is not
				// left showing.
				imageView.setVisibility(View.GONE);
				
				com.d.a.a_2.a("Error encoding menu item url: " + logoUrl);
			}
		} else {
			imageView.setVisibility(View.GONE);
		}
		
		titleView.setText(item.getDescription());
		
		String details = item.getDetails();
		// Details made only of whitespace count as empty and hide the description view.
		if (details != null && !details.trim().equals("")) {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(details);
		} else {
			descriptionView.setVisibility(View.GONE);
		}
		
		// The price layouts are tried in order: a price range first, then a discounted original
		// price, then the unit price alone.
		if (hasPriceRange(item)) {
			pricePrefixView.setVisibility(View.VISIBLE);
			pricePrefixView.setText(R.string.restaurant_details_menu_list_item_price_prefix_starting_from);
			// The flag must be cleared here because the same prefix view may have been struck
			// through by an earlier original-price binding.
			pricePrefixView.setPaintFlags(pricePrefixView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			
			String price = FormatUtils.formatCurrencyDecimal(item.getUnitMinPrice(), controller.locale);
			priceView.setText(price);
		} else if (hasOriginalPrice(item)) {
			pricePrefixView.setVisibility(View.VISIBLE);
			
			String price = FormatUtils.formatCurrencyDecimal(item.getUnitOriginalPrice(), controller.locale);
			pricePrefixView.setText(price);
			
			// The bit OR adds strike-through while keeping the view's other paint flags.
			pricePrefixView.setPaintFlags(pricePrefixView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			String unitPriceStr = FormatUtils.formatCurrencyDecimal(item.getUnitPrice(), controller.locale);
			priceView.setText(unitPriceStr);
		} else {
			// Without a range or an original price, the prefix is hidden and only the unit price
			// is shown.
			pricePrefixView.setVisibility(View.GONE);
			
			String unitPriceStr = FormatUtils.formatCurrencyDecimal(item.getUnitPrice(), controller.locale);
			priceView.setText(unitPriceStr);
		}
	}
	
	private boolean hasPriceRange(ItemMenu item) {
		// This is true only when the minimum price exceeds the unit price. For example, a minimum
		// of 12.00 against a unit price of 10.00 shows "starting from" and 12.00.
		return item.getUnitMinPrice() != null && item.getUnitMinPrice().doubleValue() > item.getUnitPrice().doubleValue();
	}
	
	private boolean hasOriginalPrice(ItemMenu item) {
		// A zero or negative original price counts as absent.
		return item.getUnitOriginalPrice() != null && item.getUnitOriginalPrice().doubleValue() > 0.0;
	}
}
