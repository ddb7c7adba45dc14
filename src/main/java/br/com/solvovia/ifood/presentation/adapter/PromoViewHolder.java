/*
 * Holds the child views of one promo row, looked up once when the row is inflated and then reused
 * by PromoAdapter.getView through the row's tag.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

class PromoViewHolder {

    ImageView productImage;
    TextView welcomeBadge;
    TextView productName;
    TextView restaurantName;
    TextView originalPrice;
    TextView price;
    Button orderButton;
    TextView percentOff;

    /**
     * The given view must be an inflated view_promo_row, since each field is found by its id
     * inside it.
     */
    public PromoViewHolder(View view){
        productImage = (ImageView) view.findViewById(R.id.promo_item_product_image);
        welcomeBadge = (TextView) view.findViewById(R.id.promo_welcome);
        productName = (TextView) view.findViewById(R.id.produdo_nome);
        restaurantName = (TextView) view.findViewById(R.id.restaurante_nome);
        originalPrice = (TextView) view.findViewById(R.id.preco_de);
        price = (TextView) view.findViewById(R.id.preco_por);
        orderButton = (Button) view.findViewById(R.id.btn_pedir);
        percentOff = (TextView) view.findViewById(R.id.promo_percent);
    }
}
