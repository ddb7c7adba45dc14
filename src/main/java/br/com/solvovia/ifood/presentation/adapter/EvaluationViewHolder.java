/*
 * Holds the views of one evaluation row in three groups: the left reviewer, the side-by-side pair
 * inside noReplyContainer, and the commented layout with an optional reply.
 * EvaluationAdapter.bindRow shows or hides these groups by toggling noReplyContainer,
 * replyContainer, rightContainer and replyLayout. Every lookup happens once in the constructor.
 * The lookups also run for RestaurantHeaderViewHolder, which extends this class, so any id missing
 * from the header layout leaves its field null.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alakarte.movel.R;

/**
 * Represents a single evaluation cell. Maps view fields to this view holder.
 *
 */
public class EvaluationViewHolder extends RecyclerView.ViewHolder {
    // row user date
    TextView date;
    /**
     * Besides the image, bindRow stores the adapter position in this view's tag.
     */
    ImageView avatar;
    RatingBar rating;
    TextView grade;
    TextView userName;

    // eval without comment
    LinearLayout noReplyContainer;
    /**
     * These right-side fields are filled only for groups of two evaluations.
     */
    TextView rightDate;
    ImageView rightAvatar;
    RatingBar rightRating;
    TextView rightGrade;
    TextView rightName;
    /**
     * Made VISIBLE for pairs and INVISIBLE for single evaluations without a comment.
     */
    LinearLayout rightContainer;

    // eval with reply
    RelativeLayout replyContainer;
    /**
     * This group is used for a single evaluation whose comment is non-empty.
     */
    TextView commentUserName;
    TextView commentText;
    TextView commentDate;
    TextView commentGrade;
    TextView replyText;
    TextView replyDate;
    /**
     * Hidden when the evaluation has no reply, shown with its text and date otherwise.
     */
    RelativeLayout replyLayout;
    ImageView commentAvatar;
    RatingBar commentRating;

    /**
     * Constructor View Holder that maps view holder.
     *
     * @param itemView the inflated view.
     */
    public EvaluationViewHolder(View itemView) {
        super(itemView);
        
        noReplyContainer = (LinearLayout) itemView.findViewById(R.id.no_reply_container);
        rightDate = (TextView) itemView.findViewById(R.id.text_evaluation_date_right);
        rightAvatar = (ImageView) itemView.findViewById(R.id.image_user_right);
        rightRating = (RatingBar) itemView.findViewById(R.id.rating_bar_right);
        rightGrade = (TextView) itemView.findViewById(R.id.text_grade_right);
        rightName = (TextView) itemView.findViewById(R.id.text_user_name_right);
        rightContainer = (LinearLayout) itemView.findViewById(R.id.linear_layout_right);

        date = (TextView) itemView.findViewById(R.id.text_evaluation_date);
        avatar = (ImageView) itemView.findViewById(R.id.image_user);
        rating = (RatingBar) itemView.findViewById(R.id.rating_bar);
        // RestaurantHeaderViewHolder reads the same R.id.text_grade as headerGrade, so in a header
        // both fields refer to one view.
        grade = (TextView) itemView.findViewById(R.id.text_grade);
        userName = (TextView) itemView.findViewById(R.id.text_user_name);
        
        replyContainer = (RelativeLayout) itemView.findViewById(R.id.eval_with_reply_container);
        commentUserName = (TextView) itemView.findViewById(R.id.text_user_name_comment);
        commentText = (TextView) itemView.findViewById(R.id.text_user_comment);
        commentDate = (TextView) itemView.findViewById(R.id.text_evaluation_date_comment);
        commentGrade = (TextView) itemView.findViewById(R.id.text_grade_comment);
        replyText = (TextView) itemView.findViewById(R.id.text_restaurant_reply);
        replyDate = (TextView) itemView.findViewById(R.id.text_reply_date);
        replyLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout_reply);
        commentAvatar = (ImageView) itemView.findViewById(R.id.image_user_comment);
        commentRating = (RatingBar) itemView.findViewById(R.id.rating_bar_comment);
    }

}
