/*
 * Feeds a ListView from a list of menu categories, in a layout fixed at construction. In list mode
 * each category becomes a header row followed by one row per item. getCount flattens this and
 * records each header's flat position in categoryPositions, which getRowType, getCategoryAt and
 * getMenuItem then read to map a row back to its category or item, so getCount must run before
 * rows are bound. In grid mode each row holds two categories side by side. A tap on a grid cell
 * goes through a small listener back to openCategory, which starts the category details screen.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.solvovia.ifood.presentation.CategoryDetailsPrivateLabelActivity;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.StrikethroughTagHandler;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class CategoryMenuAdapter extends BaseAdapter {

	/*
	 *	modes
	 *  0 = list
	 *  1 = grid
	 * */
	private ArrayList<Integer> categoryPositions;
	private ArrayList<CategoryMenu> categories;
	private Context context;
	private int mode;
	/**
	 * Used to format every price and passed on to the details screen.
	 */
	private final Locale locale;

	public CategoryMenuAdapter(Context context, ArrayList<CategoryMenu> categories, int mode, Locale locale) {
		this.context = context;
		this.mode = mode;
		this.categories = categories;
		this.categoryPositions = new ArrayList<Integer>();
		this.locale = locale;
	}

	/**
	 * After this, and until getCount runs again, getRowType reports every row as regular and the
	 * lookups return empty objects.
	 */
	public void clearCategoryPositions() {
		this.categoryPositions.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Row type is the adapter mode, so list and grid rows never share recycled views;
	 * getViewTypeCount reports 2 to cover both values.
	 */
	@Override
	public int getItemViewType(int position) {
		return this.mode;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		int count = 0;

		// Example: category A with 2 items and B with 3 give headers at 0 and 3, items at 1-2 and
		// 4-6, and a count of 7.
		if (this.mode == 0) {
			if (this.categories != null) {
				this.categoryPositions.clear();
				int i = 0;
				for (CategoryMenu category : this.categories) {
					// Rebuilt on every call, so each header position is held once.
					this.categoryPositions.add(i);
					i++;
					i = i + category.getItens().size();
				}
				count = i;
			}
		} else {
			// Two categories per row, rounded up: 5 categories give 2 + 1 = 3 rows, the last with
			// only a left cell.
			count = (this.categories.size() / 2)
					+ (this.categories.size() % 2);
		}

		return count;
	}

	/**
	 * Indexes categories directly, so the argument is a category index, not a flat list-mode row.
	 */
	@Override
	public Object getItem(int position) {

		return this.categories.get(position);

	}

	public int getMode() {
		return this.mode;
	}

	/**
	 * Finds the header before the row and takes the row's offset past it, minus one for the header
	 * itself. Rows after the last header are handled first; otherwise the loop looks for the two
	 * headers the row falls between. With headers [0, 3], row 5 gives item 5 - 3 - 1 = 1 of the
	 * second category and row 2 gives item 1 of the first. A header row, or an empty index, yields
	 * a new empty ItemMenu.
	 */
	public ItemMenu getMenuItem(int position) {
		ItemMenu item = new ItemMenu();

		int categoryPositionsLastIndex = this.categoryPositions.size() - 1;

		for (int i = 0; i < this.categoryPositions.size(); i++) {
			if (position > this.categoryPositions.get(categoryPositionsLastIndex)) {
				item = this.getCategoryAt(this.categoryPositions.get(categoryPositionsLastIndex)).getItens()
						.get((position - this.categoryPositions.get(categoryPositionsLastIndex))
								- 1);
				break;
			}

			if ((position > this.categoryPositions.get(i))
					&& (position < this.categoryPositions.get(i + 1))) {
				item = ((CategoryMenu) this.getItem(i)).getItens()
						.get((position - this.categoryPositions.get(i))
								- 1);
				break;
			}
		}

		return item;
	}

	/**
	 * Gives the category whose header sits at this flat row, or a new empty CategoryMenu when the
	 * row is not a header.
	 */
	public CategoryMenu getCategoryAt(int position) {
		CategoryMenu category = new CategoryMenu();

		// Checks every entry, including the header held in the final slot.
		for (int i = 0; i < this.categoryPositions.size(); i++) {
			if (position == this.categoryPositions.get(i)) {
				category = (CategoryMenu) this.getItem(i);
				break;
			}
		}

		return category;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView and its tagged holder when given one. Every visibility is set in each
	 * branch because a recycled row may last have shown the other kind of content.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (this.mode == 0) {
			MenuRowViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.view_main_menu_row_private_label, parent, false);
				holder = new MenuRowViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (MenuRowViewHolder) convertView.getTag();
			}

			// Header row: shows the category title and dividers and hides the item details.
			if (this.getRowType(position) == 0) {

				final CategoryMenu category = this.getCategoryAt(position);

				holder.sectionDivider.setVisibility(View.VISIBLE);
				holder.categoryText.setText(category.getName());
				holder.categoryText.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.infoLayout.setVisibility(View.GONE);

				convertView.setClickable(true);

				// first row tweaks
				if ((this.categoryPositions.get(0) != null)
						&& (position == this.categoryPositions.get(0))) {
					holder.sectionDivider.setVisibility(View.GONE);
				}
			} else {
				// Item row: hides the header parts and fills name, details, price and thumbnail.
				final ItemMenu item = this.getMenuItem(position);

				holder.sectionDivider.setVisibility(View.GONE);
				holder.categoryText.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.infoLayout.setVisibility(View.VISIBLE);

				holder.nameText.setText(item.getDescription());
				holder.descriptionText.setText(item.getDetails());

				convertView.setClickable(false);

				// Three price cases: a minimum price above the unit price shows the min-price
				// string; otherwise a positive original price shows a from/to string whose HTML
				// goes through StrikethroughTagHandler; otherwise the unit price alone. Every
				// amount is formatted with the adapter's locale.
				if (item.getUnitMinPrice() != null
						&& item.getUnitMinPrice().compareTo(item.getUnitPrice()) > 0) {
					holder.priceText
							.setText(Html
									.fromHtml(String
											.format(this.context
													.getResources()
													.getString(
															R.string.restaurant_details_min_unit_price),
													FormatUtils
															.formatCurrencyDecimal(
																	item.getUnitMinPrice(),
																	this.locale))));
				} else {
					if (item.getUnitOriginalPrice() != null
							&& item.getUnitOriginalPrice().signum() > 0) {
						holder.priceText
								.setText(Html
										.fromHtml(
												String.format(
														context.getResources()
																.getString(
																		R.string.restaurant_details_from_to_price),
														FormatUtils
																.formatCurrencyDecimal(
																		item.getUnitOriginalPrice(),
																		this.locale),
														FormatUtils
																.formatCurrencyDecimal(
																		item.getUnitPrice(),
																		this.locale)),
												null,
												new StrikethroughTagHandler()));
					} else {
						holder.priceText.setText(FormatUtils
								.formatCurrencyDecimal(item.getUnitPrice(),
										this.locale));
					}
				}


				// Each path segment is encoded on its own, so the slashes survive, and
				// URLEncoder's '+' for a space becomes '%20'. Example: 'a b/c.jpg' becomes
				// '/a%20b/c.jpg', then the image base URL plus 'pratos/a%20b/c.jpg'.
				if (item.getLogoUrl() != null && !"".equals(item.getLogoUrl())) {
					try {

						String newImageUrl = "";
						for (String section : item.getLogoUrl().split("/")) {
							newImageUrl += "/"
									+ URLEncoder.encode(section, "UTF-8")
									.replace(" ", "%20")
									.replace("+", "%20");
						}
						newImageUrl = FormatUtils.getImageBaseUrl(this.context)
								+ "pratos" + newImageUrl;


						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(newImageUrl, holder.thumbnail);

						holder.thumbnail.setVisibility(View.VISIBLE);

					} catch (Exception e) {
						e.printStackTrace();
						holder.thumbnail.setVisibility(View.GONE);
					}
				} else {
					holder.thumbnail.setVisibility(View.GONE);
				}

			}

		} else {
			CategoryGridViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.view_main_menu_grid_private_label, parent, false);
				holder = new CategoryGridViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CategoryGridViewHolder) convertView.getTag();
			}

			// Grid row n shows categories 2n and 2n + 1. Captions are lowercased and then
			// word-capitalized, while ImageLoader.loadImage receives the raw name.
			CategoryMenu leftCategory = (CategoryMenu) this.getItem(position * 2);
			String leftImgName = leftCategory.getName();
			String leftCategoryName = leftCategory.getName().toLowerCase();
			holder.leftText.setText(FormatUtils.capitalizeWords(leftCategoryName));
			// The listener is replaced on each bind so that a recycled cell opens its current
			// category.
			holder.leftContainer
					.setOnClickListener(new ListLeftCategoryClickListener(this,
							leftCategory));
			ImageLoader.loadImage(context, leftImgName, holder.leftImage);

			// if has two column
			if (this.hasRightColumn(position)) {
				CategoryMenu rightCategory = (CategoryMenu) this
						.getItem((position * 2) + 1);
				String rightImgName = rightCategory.getName();
				String rightCategoryName = rightCategory.getName().toLowerCase();
				holder.rightText.setText(FormatUtils.capitalizeWords(rightCategoryName));
				holder.rightContainer.setVisibility(View.VISIBLE);
				holder.rightContainer
						.setOnClickListener(new ListRightCategoryClickListener(
								this, rightCategory));

				ImageLoader.loadImage(context, rightImgName, holder.rightImage);
			} else {
				// INVISIBLE keeps the empty right cell's space in the layout.
				holder.rightContainer.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Passes the category and the locale as extras; the cast means the context must be an
	 * Activity.
	 */
	public void openCategory(CategoryMenu category) {
		Intent open = new Intent(this.context,
				CategoryDetailsPrivateLabelActivity.class);
		open.putExtra("category_menu", category);
		open.putExtra("EXTRA_RESTAURANT_LOCALE", this.locale);
		this.context.startActivity(open);
		((Activity) this.context).overridePendingTransition(R.anim.open_next,
				R.anim.close_main);
	}

	/**
	 * True when index 2n + 1 exists: with 5 categories, row 1 checks 3 <= 4 (true) and row 2
	 * checks 5 <= 4 (false).
	 */
	public boolean hasRightColumn(int position) {
		if (((position * 2) + 1) <= (this.categories.size() - 1)) {
			return true;
		}
		return false;
	}

	/*
	 * row types 0 = header 1 = regular
	 */
	public int getRowType(int position) {
		// Starts as regular and becomes 0 only on an exact header match; with no headers recorded,
		// every row counts as regular.
		int type = 1;

		for (int i = 0; i < this.categoryPositions.size(); i++) {
			if (this.categoryPositions.get(i) == position) {
				type = 0;
				break;
			}
		}

		return type;
	}

}
