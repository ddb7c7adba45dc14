/*
 * Shows a simple searching card whose only changing part is its status text. initView inflates
 * view_home_card_searching into this layout and binds the text view, and showFindingRestaurants
 * then sets the finding-restaurants message.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class CardSearching extends LinearLayout {

    private static final String CLASS_TAG = CardSearching.class.getSimpleName();

    @Bind(R.id.home_card_search_text)
    protected TextView mCardSearchingText;

    public CardSearching(Context context) {
        super(context);
        initView(context);
    }

    public CardSearching(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CardSearching(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from every constructor, so mCardSearchingText is bound before showFindingRestaurants
     * can be called.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_home_card_searching, this));
    }

    public void showFindingRestaurants() {
        mCardSearchingText.setText(R.string.home_card_finding_restaurants);
    }

}
