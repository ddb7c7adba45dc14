/*
 * Feeds a RecyclerView with a header at position 0 and one row per evaluation group after it. The
 * header shows the bucketed total count, one sub-row per restaurant criterion from the items given
 * to setEvaluations, and the restaurant's stored average. A row shows its group's first evaluation
 * on the left. A group of two fills the right side with the second evaluation. A single evaluation
 * with a comment switches to the comment layout, which shows the reply if there is one. Once
 * criteria have been added, criteriaBound stops the header from being bound again.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.model.restaurant.EvaluationItem;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.utils.AvatarDrawable;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Evaluation Adapter view holder binder, binds data to previously inflated view holder.
 *
 */
public class EvaluationAdapter extends RecyclerView.Adapter {
    /**
     * Set by setEvaluations; bindHeader then swaps it for the filtered list that filterCriteria
     * returns.
     */
    private List<EvaluationItem> items = new ArrayList<>();
    /**
     * Each inner list is one row, read by index; every group needs at least one evaluation, and a
     * group's size decides the row layout.
     */
    private List<List<Evaluation>> evaluationGroups;
    private Context context;
    /**
     * The total count shown in the header, grouped into buckets by bindHeader.
     */
    private int evaluationCount = 0;
    private Restaurant restaurant;
    /**
     * Set to true inside bindHeader's criteria loop, so it turns true only once at least one item
     * has been bound. From then on bindRow skips position 0, and the header keeps its first
     * criteria rows, count and average even after a later setEvaluations.
     */
    private Boolean criteriaBound = false;

    /**
     * Restaurant Evaluation Adapter constructor.
     *
     * @param context           the context.
     * @param evaluationGroups  evaluation data source.
     * @param restaurant        the restaurant data.
     */
    public EvaluationAdapter(Context context,
                             List<List<Evaluation>> evaluationGroups,
                             Restaurant restaurant) {
        this.context = context;
        this.evaluationGroups = evaluationGroups;
        this.restaurant = restaurant;
    }

    /**
     * Inflate the view holder based on view type.
     *
     * @param itemView the item view.
     * @param itemType the item type.
     * @return the view holder.
     */
    public EvaluationViewHolder createRowViewHolder(ViewGroup itemView, int itemType) {
        EvaluationViewHolder viewHolder;
        View resultView;
        // Type 0 gets the header layout and holder; every other type gets the evaluation row.
        switch (itemType) {
            case 0:
                resultView = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.view_restaurant_evaluation_header, itemView, false);
                // The header holder extends EvaluationViewHolder, so both kinds fit the declared
                // return type.
                viewHolder = new RestaurantHeaderViewHolder(this, resultView);
                break;
            default:
                resultView = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.view_evaluation_without_comment_row, itemView, false);
                viewHolder = new EvaluationViewHolder(resultView);
                break;
        }

        return viewHolder;
    }

    /**
     * Binds row data to ui elements.
     *
     * @param evaluationRow data.
     * @param position      adapter position.
     */
    public void bindRow(EvaluationViewHolder evaluationRow, int position) {

        if (position == 0) {
            if (!criteriaBound) {
                // The cast holds because getItemViewType returns 0 for position 0 and
                // createRowViewHolder builds a header holder for that type.
                bindHeader((RestaurantHeaderViewHolder) evaluationRow);
            }
        } else {
            // Offset by one for the header, so position 3 reads group index 2.
            List<Evaluation> itemEvaluations = evaluationGroups.get(position - 1);

            evaluationRow.avatar.setTag(position);
            Evaluation commentEvaluation = itemEvaluations.get(0);

            // bind order user info - left eval
            bindReviewer(commentEvaluation, evaluationRow.userName, evaluationRow.avatar, evaluationRow.date);
            // The left side is always bound from the group's first evaluation, whatever layout the
            // row ends up using.
            bindCriteriaAverage(commentEvaluation.getEvaluationItens(), evaluationRow.grade, evaluationRow.rating);

            // A group of two takes precedence over the comment check, so a comment on its first
            // evaluation is not shown in this layout.
            if (itemEvaluations.size() == 2) {
                evaluationRow.noReplyContainer.setVisibility(View.VISIBLE);
                evaluationRow.replyContainer.setVisibility(View.GONE);

                // bind the second evaluation on the right side
                Evaluation replyEvaluation = itemEvaluations.get(1);
                bindEvaluation(replyEvaluation, evaluationRow);
                // Reset to VISIBLE because the last branch makes it INVISIBLE and this holder may
                // be recycled from such a row.
                evaluationRow.rightContainer.setVisibility(View.VISIBLE);

            } else if (itemEvaluations.get(0).getComment() != null
                    && !"".equals(itemEvaluations.get(0).getComment())) {
                // bind order user info - comment view
                bindReviewer(commentEvaluation, evaluationRow.commentUserName,
                        evaluationRow.commentAvatar, evaluationRow.commentDate);
                // The comment layout has its own reviewer and grade views, so the same data is
                // bound a second time there.
                bindCriteriaAverage(commentEvaluation.getEvaluationItens(),
                        evaluationRow.commentGrade, evaluationRow.commentRating);

                evaluationRow.noReplyContainer.setVisibility(View.GONE);
                evaluationRow.replyContainer.setVisibility(View.VISIBLE);
                evaluationRow.commentText.setText(commentEvaluation.getComment());

                // if there's no reply then hide it
                if (commentEvaluation.getReply() == null
                        || "".equals(commentEvaluation.getReply())) {
                    // Only null or "" hides the reply; unlike EvaluatedOrdersAdapter, a
                    // whitespace-only reply is not trimmed and is still shown.
                    evaluationRow.replyLayout.setVisibility(View.GONE);
                } else {
                    evaluationRow.replyLayout.setVisibility(View.VISIBLE);
                    evaluationRow.replyText.setText(commentEvaluation.getReply());
                    // The restaurant must be non-null here and in bindReviewer, because its locale
                    // is read.
                    evaluationRow.replyDate.setText(FormatUtils.formatShortDate(commentEvaluation
                            .getReplyDate(), restaurant.getLocale()));
                }
            } else {
                // typical empty eval
                evaluationRow.noReplyContainer.setVisibility(View.VISIBLE);
                evaluationRow.replyContainer.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the right column's space in the layout.
                evaluationRow.rightContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Binds header to its holder.
     *
     * @param holder the holder.
     */
    private void bindHeader(RestaurantHeaderViewHolder holder) {
        // bind total evaluations
        if (evaluationCount < 100) {
            // Counts below 100 are shown as they are.
            holder.quantityView.setText(String.valueOf(evaluationCount));
        } else if (evaluationCount >= 100 && evaluationCount < 1000) {
            // Rounded down to whole hundreds before formatting: 457 becomes (457 / 100) * 100 =
            // 400.
            int quantity = (evaluationCount / 100) * 100;
            holder.quantityView.setText(context
                    .getString(R.string.restaurant_evaluation_quantity, quantity));
        } else {
            // A count of 1000 or more shows a fixed string with no number.
            holder.quantityView.setText(R.string.restaurant_evaluation_too_many_itens);
        }

        // bind criteria
        items = filterCriteria(items);
        for (EvaluationItem item : items) {
            EvaluationCriteria criteria = item.getEvaluationCriteria();

            // Only criteria flagged for the restaurant get a row; null counts as not flagged.
            if (criteria.getRestaurant() != null && criteria.getRestaurant()) {
                // bind server evaluation criteria
                View criteriaView = LayoutInflater
                        .from(context).inflate(R.layout.view_evaluation_criteria_row, null);

                // bind criteria title
                TextView titleView = (TextView) criteriaView.findViewById(R.id.criteria_title);
                titleView.setText(item.getEvaluationCriteria().getTitle());

                // bind criteria rating
                RatingBar criteriaRatingBar = (RatingBar) criteriaView.findViewById(R.id.criteria_rating);
                TextView criteriaValue = (TextView) criteriaView.findViewById(R.id.criteria_value);
                criteriaRatingBar.setRating(item.getGrade().floatValue());
                criteriaValue.setText(String.format("%.1f", item.getGrade()));

                // add criteria to header
                holder.criteriaList.addView(criteriaView);
            }
            // Reached on every loop pass, flagged or not, so any non-empty item list marks the
            // header as bound.
            criteriaBound = true;
        }

        // bind restaurant rating if data exists
        if (restaurant != null) {
            BigDecimal evalAvg = restaurant.getEvaluationAverage();
            if (evalAvg != null) {
                // bind persisted evaluation average
                holder.headerGrade.setText(String.format("%.1f", evalAvg.doubleValue()));
                holder.headerRating.setRating(evalAvg.floatValue());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder evaluationRow, int position) {
        // Every holder built by createRowViewHolder is an EvaluationViewHolder, so this cast
        // holds.
        bindRow((EvaluationViewHolder) evaluationRow, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type; row positions map to non-zero types, and
        // createRowViewHolder builds the evaluation row for all of those.
        return position == 0 ? 0 : (position == getItemCount() ? 2 : 1);
    }

    @Override
    public int getItemCount() {
        // One header plus one row per group, so an empty group list still shows the header.
        return 1 + evaluationGroups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type chosen by getItemViewType.
        return createRowViewHolder(viewGroup, i);
    }

    /**
     * Binds average criteria to its fields.
     *
     * @param evaluationItems the items that holds the evaluation.
     * @param grade           the grade textview to bind.
     * @param rating          the rating to bind.
     */
    private void bindCriteriaAverage(List<EvaluationItem> evaluationItems,
                                     TextView grade, RatingBar rating) {
        // Averages only criteria flagged for the restaurant: flagged grades 4 and 5 plus an
        // unflagged 3 give 9 / 2 = 4.5. With no flagged item, 0.0 / 0 yields NaN, shown as "NaN".
        Double total = 0d;
        Integer count = 0;

        for (EvaluationItem item : evaluationItems) {
            if (item.getEvaluationCriteria().getRestaurant() == null ||
                    !item.getEvaluationCriteria().getRestaurant()) {
                continue;
            } else {
                total += item.getGrade();
                count++;
            }
        }

        Double average = total / count;

        grade.setText(String.format("%.1f", average));
        rating.setRating(average.floatValue());
    }


    /**
     * Helper, bind reviewer data.
     *
     * @param evaluation reviewer data.
     */
    private void bindReviewer(Evaluation evaluation, TextView name,
                              ImageView avatar, TextView evaluationDate) {
        // Keeps only the text before the first space and then capitalizes it, so "ab cd" becomes
        // "ab" before capitalizeWords runs; the customer name must be non-null.
        String userName = evaluation.getCustomer().getName();
        if (userName.indexOf(" ") > -1) {
            userName = userName.substring(0, userName.indexOf(" "));
        }
        userName = FormatUtils.capitalizeWords(userName);
        // bind order user info
        name.setText(userName);
        // The placeholder is set first so a recycled avatar never keeps the previous reviewer's
        // photo; it stays when there is no Facebook id.
        avatar.setImageDrawable(new AvatarDrawable(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.no_photo_small)));

        // if facebook id, try to retrieve photo
        if (evaluation.getCustomer().getFacebookId() != null) {
            // Loads the customer's Facebook profile photo into the same view at size 100.
            ImageLoader.loadFacebookImage(evaluation.getCustomer().getFacebookId(), avatar, 100);
        }

        // Shows the order's delivery date, not the date of the evaluation.
        evaluationDate.setText
                (FormatUtils.formatShortDate(evaluation.getOrderDeliveryDate(), restaurant.getLocale()));
    }

    /**
     * Binds an evaluation to the right side of the row.
     *
     * @param evaluation the evaluation to bind.
     */
    private void bindEvaluation(Evaluation evaluation, EvaluationViewHolder evaluationRow) {
        // bind criteria, right side
        bindCriteriaAverage(evaluation.getEvaluationItens(),
                evaluationRow.rightGrade, evaluationRow.rightRating);

        // bind user info & date
        bindReviewer(evaluation, evaluationRow.rightName, evaluationRow.rightAvatar,
                evaluationRow.rightDate);
    }

    /**
     * Sets evaluations.
     *
     * @param items           criteria items.
     * @param totalEvaluation total evaluation count.
     */
    public void setEvaluations(List<EvaluationItem> items, int totalEvaluation) {
        // Only a reference is stored, so bindHeader's call to filterCriteria later clears and
        // refills this same list. notifyDataSetChanged rebinds the header only while criteriaBound
        // is false.
        this.items = items;
        this.evaluationCount = totalEvaluation;
        notifyDataSetChanged();
    }

    /**
     * Drops items whose criteria title equals either of the two fixed titles, then empties the
     * passed list and refills it with the kept items. A null or empty input is left untouched and
     * a new empty list is returned. Every title must be non-null, or equals throws.
     */
    private synchronized List<EvaluationItem> filterCriteria(List<EvaluationItem> items) {
        List<EvaluationItem> filteredItems = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (EvaluationItem item : items) {
                // The empty branch means matching items are simply not copied.
                if (item.getEvaluationCriteria().getTitle().equals("Atendimento do Call Center") ||
                        item.getEvaluationCriteria().getTitle().equals("Avaliação do Site")) {

                } else {
                    filteredItems.add(item);
                }
            }
            items.clear();
            items.addAll(filteredItems);
        }
        return filteredItems;
    }
}
