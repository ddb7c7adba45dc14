/*
 * Draws the option row of one category: bind empties the container and, visiting each option,
 * inflates and appends a child view whose look follows the option's state. Single options show
 * their name and on state, while multiple options show their selection or their own name. Every
 * child gets a click listener that refers back to this holder, which is how a click finds its
 * category.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;

class OptionsListHolder extends CategoryViewHolder implements FilterOption.Visitor {

    private final ViewGroup container;
    /**
     * Set on each bind and read by the click listeners when a tap happens.
     */
    FilterCategory category;

    OptionsListHolder(FilterOptionsAdapter adapter, View itemView) {
        super(adapter, itemView);
        container = (ViewGroup) itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_container);
    }

    @Override
    public void bind(FilterCategory category) {
        // Holders are reused across categories, so without this the options of an earlier bind
        // would remain above the new ones.
        container.removeAllViews();
        this.category = category;
        // @formatter:off
        for (FilterOption option : category.options()) option.accept(this);
        // @formatter:on
    }

    @Override
    public void visit(FilterOption.Single option) {
        // Inflated without attaching so the child takes layout params from the container, then
        // added explicitly at the end.
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.restaurants_filter_options_dialog_list_item_single_option, container, false);

        View optionContainer = itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_single_option_container);
        TextView textView = (TextView) itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_single_option_name);
        View removeIcon = itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_single_option_remove_icon);

        textView.setText(FormatUtils.capitalizeWords(option.name()));

        // An option that is on is marked activated and shows its remove icon; an option that is
        // off hides the icon.
        if (option.isOn()) {
            optionContainer.setActivated(true);
            removeIcon.setVisibility(View.VISIBLE);
        } else {
            optionContainer.setActivated(false);
            removeIcon.setVisibility(View.GONE);
        }

        optionContainer.setOnClickListener(new SingleOptionClickListener(this, option));
        container.addView(itemView);
    }

    @Override
    public void visit(FilterOption.Multiple option) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.restaurants_filter_options_dialog_list_item_multiple_option, container, false);

        View optionContainer = itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_multiple_option_container);
        TextView textView = (TextView) itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_multiple_option_name);
        View removeIcon = itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_multiple_option_remove_icon);
        View dropdownIcon = itemView.findViewById(R.id.restaurants_filter_options_dialog_list_item_multiple_option_dropdown_icon);

        // Without a default option, a selected value is shown activated with a remove icon;
        // NoOptionSelectedException means nothing is chosen, so the filter's own name and the
        // dropdown icon appear instead.
        if (!option.hasDefaultOption()) {
            try {
                textView.setText(FormatUtils.capitalizeWords(option.optionSelected().name()));
                optionContainer.setActivated(true);
                removeIcon.setVisibility(View.VISIBLE);
                dropdownIcon.setVisibility(View.GONE);
            } catch (FilterOption.Multiple.NoOptionSelectedException e) {
                textView.setText(FormatUtils.capitalizeWords(option.name()));
                optionContainer.setActivated(false);
                removeIcon.setVisibility(View.GONE);
                dropdownIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // With a default option the row is never activated and always shows the dropdown; the
            // selected name is shown as returned, and if none is selected the text stays as
            // inflated.
            try {
                textView.setText(option.optionSelected().name());
            } catch (FilterOption.Multiple.NoOptionSelectedException ignored) {
            }
            optionContainer.setActivated(false);
            removeIcon.setVisibility(View.GONE);
            dropdownIcon.setVisibility(View.VISIBLE);
        }

        // The same listener is attached in every branch; what a click does is decided by the
        // OptionClickListener.
        optionContainer.setOnClickListener(new MultipleOptionClickListener(this, option));
        container.addView(itemView);
    }
}
