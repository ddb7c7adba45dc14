/*
 * Feeds a ListPopupWindow with the single options of one multiple filter option, one row each,
 * with an optional icon per row. Picking a row dismisses the popup and passes the owner and the
 * chosen option to the MultipleOptionSelectionListener. measureContentWidth builds and measures
 * every row to find the widest one.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;

public class MultipleOptionsAdapter extends BaseAdapter {

    final FilterOption.Multiple multiple;
    final MultipleOptionSelectionListener listener;
    final ListPopupWindow popup;

    /**
     * Read by getView as each row is built; set it before rows are created, because changing it
     * does not notify the adapter.
     */
    private boolean iconsVisible;

    public MultipleOptionsAdapter(FilterOption.Multiple option,
                                  MultipleOptionSelectionListener listener, ListPopupWindow popup) {
        this.multiple = option;
        this.listener = listener;
        this.popup = popup;
    }

    public void setIconsVisible(boolean visible) {
        iconsVisible = visible;
    }

    @Override
    public int getCount() {
        return multiple.options().size();
    }

    @Override
    public Object getItem(int position) {
        return multiple.options().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A fresh view is inflated on every call and convertView is ignored, so each row gets new
        // listeners and icon state.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.restaurants_filter_options_multiple_options_list_item, parent, false);

        FilterOption.Single filterOption = multiple.options().get(position);
        TextView textView = (TextView) view.findViewById(R.id.restaurants_filter_options_multiple_options_list_item_text);
        textView.setText(FormatUtils.capitalizeWords(filterOption.name()));

        ImageView iconView = (ImageView) view.findViewById(R.id.restaurants_filter_options_multiple_options_list_item_icon);
        if (iconsVisible) {
            iconView.setVisibility(View.VISIBLE);
            String baseUrl = FormatUtils.getImageBaseUrl(context);
            // The icon URL is the image base URL, then icones/, then the filter code and .png; a
            // filter code abc gives the base URL followed by icones/abc.png.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(baseUrl + "icones/" + filterOption.filterCode() + ".png", iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }

        View optionContainer = view.findViewById(R.id.restaurants_filter_options_multiple_options_list_item_container);
        optionContainer.setOnClickListener(new SingleOptionItemClickListener(this, filterOption));

        return view;
    }

    /**
     * Measures every item of this adapter and returns the width of the widest one.
     *
     * @return The width of the widest item.
     */
    public int measureContentWidth(Context context) {
        // UNSPECIFIED specs let each row report its natural width rather than one limited by a
        // parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        final int count = this.getCount();
        FrameLayout root = null;
        for (int i = 0; i < count; i++) {
            // BaseAdapter's default view type is 0 for every position, so the cached view is never
            // cleared here; getView ignores it anyway.
            final int positionType = this.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // Created lazily, only when there is at least one row, and used only as the parent
            // passed to inflate; an empty adapter returns 0.
            if (root == null) root = new FrameLayout(context);

            itemView = this.getView(i, itemView, root);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            int width = itemView.getMeasuredWidth();

            // For rows measuring 120, 200 and 150 pixels the result is 200.
            if (width > maxWidth) maxWidth = width;
        }

        return maxWidth;
    }
}
