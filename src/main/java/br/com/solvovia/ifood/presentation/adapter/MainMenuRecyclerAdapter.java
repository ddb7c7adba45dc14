/*
 * Feeds a RecyclerView with a header row at position 0, followed by the menu in list or grid form,
 * switched at runtime through setMode. List mode flattens each category into a header row plus one
 * row per item. getItemCount records the header positions in categoryPositions, and the bind code
 * reads them through getRowType, getCategoryForPosition and getMenuItem after subtracting one for
 * the top header. Grid mode places two categories per row. The header holder reaches back to the
 * ViewBinder callback, and grid cells call openCategory to start the details screen.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.solvovia.ifood.contract.ViewBinder;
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

public class MainMenuRecyclerAdapter extends RecyclerView.Adapter<MenuViewHolder> {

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
	 * Not final: setLocale swaps it, and the new value is used on the next bind and on the next
	 * openCategory.
	 */
	private Locale locale;
	/**
	 * Package-visible so the header's click listeners can reach it through the holder's adapter.
	 */
	ViewBinder callback;

	public MainMenuRecyclerAdapter(Context context,
			ArrayList<CategoryMenu> categories, ViewBinder callback,
            Locale locale) {
		this.context = context;
		this.categories = categories;
		this.categoryPositions = new ArrayList<Integer>();
		// Starts in list mode.
		this.mode = 0;
		this.callback = callback;
        this.locale = locale;
	}

	public void setLocale(Locale locale) {
        this.locale = locale;
    }

	/**
	 * Changing mode changes the view type of every non-header row, so the full refresh builds
	 * holders with the layout for the new mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		this.notifyDataSetChanged();
	}

    public int getMode() {
        return this.mode;
    }

	/**
	 * Expects a row already shifted past the top header. With headers [0, 3], row 5 is item 5 - 3
	 * - 1 = 1 of the second category; a header row, or an empty index, gives a new empty ItemMenu.
	 */
	public ItemMenu getMenuItem(int position) {
		ItemMenu item = new ItemMenu();

		int categoryPositionsLastIndex = this.categoryPositions.size() - 1;

		for (int i = 0; i < this.categoryPositions.size(); i++) {
			if (position > this.categoryPositions
					.get(categoryPositionsLastIndex)) {
				item = this
						.getCategoryForPosition(
								this.categoryPositions
										.get(categoryPositionsLastIndex))
						.getItens()
						.get((position - this.categoryPositions
								.get(categoryPositionsLastIndex)) - 1);
				break;
			}

			if ((position > this.categoryPositions.get(i))
					&& (position < this.categoryPositions.get(i + 1))) {
				item = this.getCategory(i)
						.getItens()
						.get((position - this.categoryPositions.get(i)) - 1);
				break;
			}
		}

		return item;
	}

	public CategoryMenu getCategoryForPosition(int position) {
		CategoryMenu category = new CategoryMenu();

		// Returns an empty CategoryMenu when no header entry matches the position.
		for (int i = 0; i < this.categoryPositions.size(); i++) {
			if (position == this.categoryPositions.get(i)) {
				category = this.getCategory(i);
				break;
			}
		}

		return category;
	}

	/**
	 * Indexes categories directly; callers pass a category index, not a row.
	 */
	public CategoryMenu getCategory(int position) {
		return this.categories.get(position);
	}

    /**
     * Type 2 marks the top header, 1 a grid row and 0 a list row. onCreateViewHolder turns 2 into
     * the header layout and, for the others, picks the layout from the current mode.
     */
    @Override
	public int getItemViewType(int position) {
		int type = 1;

		if (position == 0) {
			type = 2;
		} else if (this.mode != 1) {
			type = 0;
		}

		return type;
	}

	/*
	 * row types 0 = header 1 = regular
	 */
	public int getRowType(int position) {
		// Receives a row already shifted past the top header; it becomes 0 only on an exact header
		// match.
		int type = 1;

		for (int i = 0; i < this.categoryPositions.size(); i++) {
			if (this.categoryPositions.get(i) == position) {
				type = 0;
				break;
			}
		}

		return type;
	}

	/**
	 * Each holder is given the adapter so that its listeners can reach callback and openCategory.
	 */
	@Override
	public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		MenuViewHolder mholder;

		if (type != 2) {
			if (this.mode == 0) {
				View convertView = LayoutInflater.from(this.context).inflate(R.layout.view_main_menu_row_private_label, viewGroup, false);
				mholder = new MenuItemViewHolder(this, convertView);
			} else {
				View convertView = LayoutInflater.from(this.context).inflate(R.layout.view_main_menu_grid_private_label, viewGroup, false);
				mholder = new MenuGridViewHolder(this, convertView);
			}
		} else {
			View convertView = LayoutInflater.from(this.context).inflate(R.layout.view_main_header_toolbar_private_label, viewGroup, false);
			mholder = new MenuHeaderViewHolder(this, convertView);
		}

		return mholder;
	}

	@Override
	public void onBindViewHolder(MenuViewHolder holder, final int position) {
		// position 0 is the header row, so list/grid rows are shifted by one
		if ((position) != 0) {
			if (this.mode == 0) {
					// Both branches set every visibility because a holder may last have shown the
					// other kind of row.
					if (this.getRowType(position - 1) == 0) {

						final CategoryMenu category = this.getCategoryForPosition(position - 1);

						((MenuItemViewHolder)holder).sectionDivider.setVisibility(View.VISIBLE);
						((MenuItemViewHolder)holder).categoryLabel.setText(category.getName());
						((MenuItemViewHolder)holder).categoryLabel.setVisibility(View.VISIBLE);
						((MenuItemViewHolder)holder).rowDivider.setVisibility(View.VISIBLE);
						((MenuItemViewHolder)holder).infoLayout.setVisibility(View.GONE);

						// first row tweaks
						if ((this.categoryPositions.get(0) != null) && ((position - 1)) == this.categoryPositions.get(0)) {
							((MenuItemViewHolder)holder).sectionDivider.setVisibility(View.GONE);
						}

						((MenuItemViewHolder)holder).itemView.setClickable(false);
					} else {
						// Item rows are made clickable and get a listener bound to the current
						// item, while header rows are made unclickable.
						final ItemMenu item = this.getMenuItem(position - 1);

						((MenuItemViewHolder)holder).sectionDivider.setVisibility(View.GONE);
						((MenuItemViewHolder)holder).categoryLabel.setVisibility(View.GONE);
						((MenuItemViewHolder)holder).rowDivider.setVisibility(View.GONE);
						((MenuItemViewHolder)holder).infoLayout.setVisibility(View.VISIBLE);

						((MenuItemViewHolder)holder).nameLabel.setText(item.getDescription());
						((MenuItemViewHolder)holder).descriptionView.setText(item.getDetails());

                        ((MenuItemViewHolder)holder).itemView.setClickable(true);
                        ((MenuItemViewHolder) holder).bindClickListener(item);

						// Three price cases: a minimum price above the unit price; otherwise a
						// positive original price shown as a from/to string with strikethrough
						// handling; otherwise the unit price alone.
						if (item.getUnitMinPrice() != null	&& item.getUnitMinPrice().compareTo(item.getUnitPrice()) > 0) {
							((MenuItemViewHolder)holder).priceLabel.setText(Html.fromHtml(String.format(this.context.getResources().getString(R.string.restaurant_details_min_unit_price),
									FormatUtils.formatCurrencyDecimal(item.getUnitMinPrice(), this.locale))));
						} else {
							if (item.getUnitOriginalPrice() != null	&& item.getUnitOriginalPrice().signum() > 0) {

                                ((MenuItemViewHolder)holder).priceLabel.setText(
                                        Html.fromHtml(String.format(
                                                context.getResources().getString(R.string.restaurant_details_from_to_price),
                                                FormatUtils.formatCurrencyDecimal(item.getUnitOriginalPrice(), this.locale),
                                                FormatUtils.formatCurrencyDecimal(item.getUnitPrice(), this.locale)),
                                                null, new StrikethroughTagHandler()));

							} else {
								((MenuItemViewHolder)holder).priceLabel.setText(FormatUtils.formatCurrencyDecimal(item.getUnitPrice(), this.locale));
							}
						}

						// Each path segment is encoded separately and '+' becomes '%20', so 'a
						// b/c.jpg' ends as the base URL plus 'pratos/a%20b/c.jpg'. When there is
						// no image or loading fails, INVISIBLE keeps the thumbnail's space in the
						// row.
						if (item.getLogoUrl() != null && !"".equals(item.getLogoUrl())) {
							try {

								String newImageUrl = "";
								for (String section : item.getLogoUrl().split("/")) {
									newImageUrl += "/" + URLEncoder.encode(section, "UTF-8")
													.replace(" ", "%20")
													.replace("+", "%20");
								}

								newImageUrl = FormatUtils.getImageBaseUrl(this.context) + "pratos" + newImageUrl;

								com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(newImageUrl, ((MenuItemViewHolder)holder).thumbnail);
								((MenuItemViewHolder)holder).thumbnail.setVisibility(View.VISIBLE);

							} catch (Exception e) {
								e.printStackTrace();
							    ((MenuItemViewHolder)holder).thumbnail.setVisibility(View.INVISIBLE);
							}
						} else {
							((MenuItemViewHolder)holder).thumbnail.setVisibility(View.INVISIBLE);
						}

					}
				} else {
					// Grid row r after the header shows categories 2r and 2r + 1; with 5
					// categories, adapter position 3 is row 2 and shows only category 4.
					CategoryMenu leftCategory = this.getCategory((position - 1) * 2);
					String leftImgName = leftCategory.getName();
					String leftCategoryName = leftCategory.getName().toLowerCase();
					((MenuGridViewHolder)holder).leftText.setText(FormatUtils.capitalizeWords(leftCategoryName));
					((MenuGridViewHolder)holder).leftContainer.setOnClickListener(new RecyclerLeftCategoryClickListener(this, leftCategory));
					ImageLoader.loadImage(this.context, leftImgName, ((MenuGridViewHolder)holder).leftImage);

					// if has two column
					if (this.hasRightColumn(position - 1)) {
						CategoryMenu rightCategory = this.getCategory(((position - 1) * 2) + 1);
						String rightImgName = rightCategory.getName();
						String rightCategoryName = rightCategory.getName().toLowerCase();
						((MenuGridViewHolder)holder).rightText.setText(FormatUtils.capitalizeWords(rightCategoryName));
						((MenuGridViewHolder)holder).rightContainer.setVisibility(View.VISIBLE);
						((MenuGridViewHolder)holder).rightContainer.setOnClickListener(new RecyclerRightCategoryClickListener(this, rightCategory));
						ImageLoader.loadImage(this.context, rightImgName, ((MenuGridViewHolder)holder).rightImage);
					} else {
						((MenuGridViewHolder)holder).rightContainer.setVisibility(View.INVISIBLE);
					}
				}
			}
	}

	/**
	 * Takes a grid row without the header: with 5 categories, row 1 checks 3 <= 4 (true) and row 2
	 * checks 5 <= 4 (false).
	 */
	public boolean hasRightColumn(int position) {

		if (((position * 2) + 1) <= (this.categories.size() - 1)) {
			return true;
		}
		return false;
	}

	/**
	 * List mode rebuilds the header index here before counting and adds one row for the top
	 * header: categories with 2 and 3 items give headers [0, 3] and 7 + 1 = 8 rows. With null or
	 * empty categories, list mode reports 0, so not even the top header shows. Grid mode gives
	 * half the categories rounded up plus the header: 5 categories give 2 + 1 + 1 = 4.
	 */
	@Override
	public int getItemCount() {
		int count = 0;

		if (this.mode == 0) {
			this.categoryPositions.clear();
			if (this.categories != null && this.categories.size() > 0) {
				int i = 0;
				for (CategoryMenu category : this.categories) {
					// Header positions are rebuilt from scratch on every call.
					this.categoryPositions.add(i);
					i++;
					i = i + category.getItens().size();
				}

				count = i + 1;
			}
		} else {
			count = (this.categories.size() / 2)
					+ (this.categories.size() % 2) + 1;
		}

		return count;
	}

	/**
	 * Sends the current locale and the category as extras; the cast means the context must be an
	 * Activity.
	 */
	public void openCategory(CategoryMenu category) {
		Intent open = new Intent(this.context,
				CategoryDetailsPrivateLabelActivity.class);
		open.putExtra("EXTRA_RESTAURANT_LOCALE", this.locale);
		open.putExtra("category_menu", category);
		this.context.startActivity(open);
		((Activity) this.context).overridePendingTransition(R.anim.open_next,
				R.anim.close_main);
	}

}
