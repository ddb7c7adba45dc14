/*
 * Shows one order for evaluation: its number, date, items, discount or credit, delivery fee and
 * total, plus an overall grade bar, per-criterion rating rows and a comment preview. onCreate
 * restores the order and a list of other pending orders from the saved state or the intent extras,
 * fills the summary, starts the web request for the evaluation and wires the click listeners.
 * Comments are edited in EvaluationCommentActivity under request code 1 and come back through
 * onActivityResult. The pending list travels between screens as numbered "order-pending" extras
 * written by buildPendingBundle and read by restoreState, which lets openNextPendingOrder chain
 * one screen per pending order.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.presentation.dialog.ContinuousEvaluationDialog;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.TooltipSeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.request.BaseRequest;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EvaluationOrderActivity extends BaseActivity {

    @Bind(R.id.evaluation_order_details)
    protected TextView orderDetails;
    @Bind(R.id.discount)
    protected LinearLayout discount;
    @Bind(R.id.discount_value)
    protected TextView discountValue;
    @Bind(R.id.delivery)
    protected LinearLayout delivery;
    @Bind(R.id.delivery_fee)
    protected TextView deliveryFee;
    @Bind(R.id.total)
    protected TextView total;
    @Bind(R.id.comment_field)
    protected EditText commentField;
    @Bind(R.id.is_public)
    protected TextView isPublicField;
    @Bind(R.id.img_user_small)
    protected ImageView userImg;
    @Bind(R.id.edit)
    protected ImageView editComment;
    @Bind(R.id.send)
    protected Button send;
    @Bind(R.id.scroll)
    protected ScrollView scrollView;
    @Bind(R.id.grade_ifo)
    protected TooltipSeekBar gradeIfo;
    @Bind(R.id.tooltip)
    protected TextView tooltip;
    /**
     * One item per criteria row made by addCriteriaRow; each row's rating listener writes into its
     * own item, and isEvaluationComplete checks every one of them.
     */
    List<EvaluationItem> evaluationItems = new ArrayList<>();
    Order order;
    /**
     * Other orders still awaiting evaluation, filled in restoreState; removeCurrentFromPending
     * takes the current one out, and the first remaining entry is the one opened next.
     */
    List<Order> pendingOrders = new ArrayList<>();
    /**
     * Comment shown in the preview; sent to the editor as "previousComment" and replaced by the
     * editor's confirmed result.
     */
    String comment = new String();
    Boolean isPublic = true;
    /**
     * Holds the overall grade; isEvaluationComplete requires it to be non-null and not negative.
     */
    EvaluationItem evaluationItem = new EvaluationItem();
    /**
     * Read from "open-dialog" in restoreState, false when absent; when false, a snackbar with the
     * pending count is shown on create.
     */
    Boolean openDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_order);

        // Binding has to follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        // restoreState must run first, because every later step dereferences order; a bundle
        // without an "order" entry leaves it null.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            comment = savedInstanceState.getString("comment", "");
            isPublic = savedInstanceState.getBoolean("is-public", true);
        } else {
            restoreState(this.getIntent().getExtras());
        }

        this.setTitle(order.getRestaurantOrder().get(0).getRestaurant().getName());
        setupToolbar();
        setupGradeListener();

        // The restaurant's locale, when set, replaces the device locale for the date and all
        // currency amounts.
        Locale locale = Locale.getDefault();
        if (order.getRestaurantOrder().get(0).getRestaurant().getLocale() != null) {
            locale = order.getRestaurantOrder().get(0).getRestaurant().getLocale();
        }

        final NumberFormat formatter = new DecimalFormat("0000");
        // Only the last four digits are shown, zero padded: order 123456 gives "#3456" and order
        // 42 gives "#0042".
        final long suffix = order.getNumber() % 10000;
        final String formattedNumber = "#" + formatter.format(suffix);
        final String formattedDate = FormatUtils.formatShortDate(order.getDate(), locale);

        orderDetails.setText(this.getString(R.string.evaluated_order_details, formattedNumber, formattedDate));

        // A positive discount takes the row; credit is shown there only when there is no positive
        // discount, so the two never appear together.
        if (order.getDiscount() != null && order.getDiscount().doubleValue() > 0.0) {
            discount.setVisibility(View.VISIBLE);
            discountValue.setVisibility(View.VISIBLE);
            discountValue.setText(FormatUtils.formatCurrencyDecimal(order.getDiscount(), locale));
        } else if (order.getCredit() != null && order.getCredit().doubleValue() > 0.0) {
            discount.setVisibility(View.VISIBLE);
            discountValue.setVisibility(View.VISIBLE);
            discountValue.setText(FormatUtils.formatCurrencyDecimal(order.getCredit(), locale));
        }

        //We only show the fee field if the deliveryFee is available
        if (order.getDeliveryFee() != null) {
            delivery.setVisibility(View.VISIBLE);
            deliveryFee.setText(FormatUtils.formatCurrencyDecimal(order.getDeliveryFee(), locale));
        }

        // Requests the stored evaluation; its results arrive through the callbacks registered in
        // loadEvaluation.
        loadEvaluation(order);

        populateOrderItems(order);
        refreshCommentView();

        if (!openDialog) {
            showPendingSnackbar();
        }

        // With no key listener the field cannot be typed into, so a tap reaches the click listener
        // that opens the comment editor.
        commentField.setKeyListener(null);
        commentField.setOnClickListener(new EditCommentClickListener(this));

        send.setOnClickListener(new EvaluationSubmitClickListener(this));
    }

    // Removes the order being evaluated from the pending list
    final void removeCurrentFromPending() {
        // Matches by order number with equals and removes only the first matching entry.
        Iterator<Order> iterator = pendingOrders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getNumber().equals(this.order.getNumber())) {
                iterator.remove();
                break;
            }
        }
    }

    final void showContinuousEvaluationDialog() {
        // The dialog receives the current pending list, and its choices go to
        // ContinuousEvaluationDialogListener.
        ContinuousEvaluationDialog.newInstance(pendingOrders, new ContinuousEvaluationDialogListener(this)).show(getFragmentManager(), "ContinuousDialog");
    }

    private void showPendingSnackbar() {
        String confirmation = getResources().getQuantityString(R.plurals.pending_evaluation_labels, pendingOrders.size(), pendingOrders.size());
        // The plural form is picked by the pending count; -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(send, confirmation, -1).show();
    }

    // Opens the next pending order, if any, and closes this screen
    final void openNextPendingOrder() {
        // The first pending order is opened, and the whole list, including that same order, is
        // passed on as the next screen's pending list.
        if (pendingOrders != null && !pendingOrders.isEmpty()) {
            Intent intent = new Intent(this, EvaluationOrderActivity.class);
            intent.putExtra("order", pendingOrders.get(0));
            intent.putExtras(buildPendingBundle(pendingOrders));
            startActivityForResult(intent, 7);
            // RESULT_OK is set before finishing in both branches, so the caller sees success
            // whether or not another order follows.
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // The bundle may be the saved state or the intent extras; both use the same keys.
        openDialog = savedInstanceState.getBoolean("open-dialog", false);
        order = (Order) savedInstanceState.getSerializable("order");
        int orderIndex = 0;
        // Reads "order-pending0", "order-pending1" and so on, stopping at the first missing index,
        // so a gap drops every order after it.
        while (savedInstanceState.containsKey("order-pending" + orderIndex)) {
            pendingOrders.add((Order) savedInstanceState.getSerializable("order-pending" + orderIndex));
            orderIndex++;
        }
    }

    /**
     * Counterpart of restoreState: a list of three orders yields keys "order-pending0" to
     * "order-pending2" in list order.
     */
    public static Bundle buildPendingBundle(List<Order> orders) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < orders.size(); i++) {
            bundle.putSerializable("order-pending" + i, orders.get(i));
        }
        return bundle;
    }

    final boolean isEvaluationComplete() {
        // The overall grade may be zero, but each criterion needs a non-null, non-zero grade:
        // overall 0 with criteria rated 3 and 5 is complete, while one unrated criterion makes it
        // incomplete; with no criteria rows only the overall grade counts.
        boolean isComplete = evaluationItem != null && evaluationItem.getGrade() != null && !(evaluationItem.getGrade() < 0);
        for (EvaluationItem evaluationItem : evaluationItems) {
            if (evaluationItem.getGrade() == null || evaluationItem.getGrade() == 0) {
                isComplete = false;
                break;
            }
        }
        return isComplete;
    }

    private void setupGradeListener() {
        this.gradeIfo.setOnSeekBarChangeListener(new GradeSeekBarListener(this));
    }

    void showTooltip(SeekBar seekBar, String text) {
        tooltip.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Places the tooltip directly above the seek bar inside the RelativeLayout.
        layoutParams.addRule(RelativeLayout.ABOVE, seekBar.getId());

        // Puts the tooltip's left edge 8 pixels left of the thumb's left bound: a thumb at 120
        // gives a margin of 112.
        int margin = gradeIfo.getSeekBarThumb().getBounds().left - 8;
        layoutParams.setMargins(margin, 0, 0, 0);

        tooltip.setLayoutParams(layoutParams);
        tooltip.setText(text);

        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setAnimationListener(new TooltipAnimationListener(this));

        // The tooltip is made visible and then faded out; TooltipAnimationListener receives the
        // animation's events.
        tooltip.startAnimation(fadeOut);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen without setting a result.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    final void openCommentEditor() {
        Intent intent = new Intent(this, EvaluationCommentActivity.class);

        // Forwards the order from the launching intent, not the order field.
        intent.putExtra("order", getIntent().getSerializableExtra("order"));
        intent.putExtra("previousComment", comment);
        intent.putExtra("previousPublicBool", isPublic);
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    // Called in onCreate and onActivityResult
    private void refreshCommentView() {
        // A non-empty comment switches to preview mode: no input background, avatar and edit
        // button shown, and the public label only when isPublic is true.
        if (comment != null && !comment.equals("")) {
            commentField.setBackgroundDrawable(null);
            userImg.setVisibility(View.VISIBLE);
            editComment.setVisibility(View.VISIBLE);

            if (isPublic) {
                isPublicField.setVisibility(View.VISIBLE);
            } else {
                isPublicField.setVisibility(View.GONE);
            }

            commentField.setText(comment);

            if (getIfoodApplication().getAccount() != null && getIfoodApplication().getAccount().getFacebookId() != null) {
                ImageLoader.loadFacebookImage(getIfoodApplication().getAccount().getFacebookId(), userImg, 60);
            }

            editComment.setOnClickListener(new EditCommentClickListener(this));
        } else {
            // A null or empty comment restores the input background and hides the avatar,
            // visibility label and edit button.
            commentField.setBackgroundResource(R.drawable.edittext_background);
            userImg.setVisibility(View.GONE);
            isPublicField.setVisibility(View.GONE);
            editComment.setVisibility(View.GONE);
            commentField.setText("");
        }
    }

    private void loadEvaluation(Order order) {
        // The request is keyed by the first restaurant's id, the order's customer id and the order
        // number.
        final BaseRequest call = getAddressManager().getEvaluation(order.getRestaurantOrder().get(0).getRestaurant().getId()
                , order.getCustomer().getId(), order.getNumber());

        call.setListener(new EvaluationOrderCallback(this, call));
        call.setResponseListener(new EvaluationCriteriaLoadCallback(this));
        call.start();
    }

    void addCriteriaRow(LinearLayout registerLayout, LayoutInflater inflater,
                                EvaluationCriteria criteria) {

        // Inflated without a parent, so the row's root layout parameters are not applied and
        // addView gives it the container's defaults.
        final View row = inflater.inflate(R.layout.view_criteria_list_row, null);

        final TextView name = (TextView) row.findViewById(R.id.criteria_name);
        final RatingBar ratingBar = (RatingBar) row.findViewById(R.id.note_bar);

        EvaluationItem item = new EvaluationItem();
        item.setEvaluationCriteria(criteria);

        // Added when the row is built, so every row counts in isEvaluationComplete from the start,
        // rated or not.
        evaluationItems.add(item);

        name.setText(criteria.getTitle());

        ratingBar.setOnRatingBarChangeListener(new ItemGradeRatingListener(this, item));

        registerLayout.addView(row);
    }

    private void populateOrderItems(Order order) {
        LinearLayout itensList = (LinearLayout) findViewById(R.id.restaurant_itens);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Locale locale = Locale.getDefault();
        if (order.getRestaurantOrder().get(0).getRestaurant().getLocale() != null) {
            locale = order.getRestaurantOrder().get(0).getRestaurant().getLocale();
        }

        for (ItemOrder item : order.getRestaurantOrder().get(0).getItens()) {
            final View row = inflater.inflate(R.layout.view_evaluation_item_row, null);
            final TextView name = (TextView) row.findViewById(R.id.item_name);
            final TextView price = (TextView) row.findViewById(R.id.item_price);

            String itemName = "";
            // The quantity prefix appears only above one: two of "Pizza" gives "2x Pizza", a
            // single one just "Pizza".
            if (item.getQty().compareTo(BigDecimal.ONE) > 0) {
                itemName += item.getQty() + "x ";
            }

            itemName += item.getDescription();

            name.setText(itemName);
            price.setText(FormatUtils.formatCurrencyDecimal(item.getTotalValue(), locale));

            itensList.addView(row);
        }

        if (order.getTotalOrderValue() != null) {
            total.setText(FormatUtils.formatCurrencyDecimal(order.getTotalOrderValue(), locale));
        } else {
            // A missing total shows zero, formatted in the same locale.
            total.setText(FormatUtils.formatCurrency(0.0, locale));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        TrackingManager.trackPage("AvaliacaoPedido");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed editor result changes the comment; other result codes leave the comment
        // and flag as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            comment = data.getStringExtra("commentText");
            // A result without the "isPublic" extra makes the comment private.
            isPublic = data.getBooleanExtra("isPublic", false);
            refreshCommentView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the order from the launching intent, the pending list, the dialog flag and the
        // comment with its public flag, so restoreState and onCreate can rebuild this screen.
        outState.putSerializable("order", getIntent().getSerializableExtra("order"));
        outState.putAll(buildPendingBundle(pendingOrders));
        outState.putBoolean("open-dialog", openDialog != null && openDialog);
        outState.putString("comment", comment);
        outState.putBoolean("is-public", isPublic);
    }
}
