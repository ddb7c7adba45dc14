/*
 * Fills the sticky category header. A category whose template is "boasvindas" gets a fixed header
 * text, both icons and a help click listener. Any other category gets its own name with both icons
 * hidden.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;

class StickyHeaderViewHolder extends RecyclerView.ViewHolder {

    final RestaurantMenuAdapter adapter;
    private final TextView title;
    private final View welcomeIcon;
    private final View helpIcon;

    public StickyHeaderViewHolder(RestaurantMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        title = (TextView) view.findViewById(R.id.restaurant_details_menu_list_sticky_header_title);
        welcomeIcon = view.findViewById(R.id.restaurant_details_menu_list_sticky_header_welcome_icon);
        helpIcon = view.findViewById(R.id.restaurant_details_menu_list_sticky_header_help_icon);
    }

    public void bind(CategoryMenu category) {
        final String template = category.getTemplate();
        // The null check runs before equals, so a missing template falls to the plain branch
        // instead of throwing.
        if (template != null && template.equals("boasvindas")) {
            title.setText(R.string.promo_welcome_header);
            welcomeIcon.setVisibility(View.VISIBLE);
            helpIcon.setVisibility(View.VISIBLE);
            helpIcon.setOnClickListener(new WelcomeHelpClickListener(this));
        } else {
            title.setText(category.getName());
            // Both icons must be hidden here because the holder is reused across categories, and a
            // welcome header may have shown them before.
            welcomeIcon.setVisibility(View.GONE);
            helpIcon.setVisibility(View.GONE);
        }
    }
}
