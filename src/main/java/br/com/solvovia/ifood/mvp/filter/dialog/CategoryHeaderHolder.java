/*
 * Draws a category's header row: the name text plus an icon whose source depends on the category's
 * concrete type. Binding sets the name, then hands the holder to the category as a visitor, so the
 * visit overload for that type fills in the icon.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.DeliveryFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;

import com.alakarte.movel.R;

class CategoryHeaderHolder extends CategoryViewHolder implements FilterCategory.Visitor {

    private final ImageView iconView;
    private final TextView nameView;

    CategoryHeaderHolder(FilterOptionsAdapter adapter, View itemView) {
        super(adapter, itemView);
        iconView = (ImageView) itemView.findViewById(R.id.restaurants_filter_options_dialog_list_header_icon);
        nameView = (TextView) itemView.findViewById(R.id.restaurants_filter_options_dialog_list_header_name);
    }

    @Override
    public void bind(FilterCategory category) {
        nameView.setText(category.name());
        // The name is set before dispatch and each visit method only touches the icon, so every
        // category type gets its name the same way.
        category.accept(this);
    }

    @Override
    public void visit(OrderFilterCategory category) {
        iconView.setImageResource(category.iconResourceId());
    }

    @Override
    public void visit(DeliveryFilterCategory category) {
        iconView.setImageResource(category.iconResourceId());
    }

    @Override
    public void visit(PaymentFilterCategory category) {
        iconView.setImageResource(category.iconResourceId());
    }

    /**
     * Unlike the other three visits, the image arrives asynchronously through Universal Image
     * Loader's shared instance, so the icon can appear after the row is drawn.
     */
    @Override
    public void visit(CuisinesFilterCategory category) {
        // Cuisine icons are loaded from a URL
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(category.iconUrl(), iconView);
    }
}
