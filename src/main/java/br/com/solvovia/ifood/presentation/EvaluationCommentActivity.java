/*
 * Lets the user write or edit a free-text comment for an order evaluation, choose whether it is
 * public, and hand both back to the caller as an activity result. onCreate reads the order, the
 * previous comment and the previous visibility from the intent extras, fills the views, and
 * attaches listeners for visibility changes and for the character counter. The confirm menu item
 * returns the text under "commentText" and the flag under "isPublic", the keys
 * EvaluationOrderActivity reads for request code 1.
 */
package br.com.solvovia.ifood.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.ImageLoader;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;

public class EvaluationCommentActivity extends BaseActivity {

    ImageView userImage;
    EditText commentField;
    TextView counter;
    CheckBox publicCheckBox;
    /**
     * Visibility flag sent back on confirm; it starts from the "previousPublicBool" extra and is
     * true when that extra is absent.
     */
    Boolean isPublic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Order order = (Order) intent.getSerializableExtra("order");
        String comment = intent.getExtras().getString("previousComment");
        isPublic = intent.getExtras().getBoolean("previousPublicBool", true);

        setContentView(R.layout.activity_insert_comment);

        userImage = (ImageView) findViewById(R.id.img_user);
        commentField = (EditText) findViewById(R.id.comment);
        counter = (TextView) findViewById(R.id.counter);
        publicCheckBox = (CheckBox) findViewById(R.id.is_public);

        // The hint names the restaurant of the first RestaurantOrder in the order; any other
        // entries in that list are not consulted.
        if (order.getRestaurantOrder().get(0).getRestaurant().getName() != null) {
            commentField.setHint(this.getString(R.string.order_evaluation_leave_comment, order.getRestaurantOrder().get(0).getRestaurant().getName()));
        }

        // A null or empty previous comment leaves both the field and the counter at their layout
        // defaults.
        if (comment != null && !comment.equals("")) {
            commentField.setText(comment);
            // Remaining characters out of a limit of 300: a previous comment of 120 characters
            // shows 180.
            counter.setText(this.getString(R.string.order_evaluation_caracteres_count, String.valueOf(300 - comment.length())));
        }

        if (isPublic) {
            publicCheckBox.setChecked(true);
        }

        publicCheckBox.setOnCheckedChangeListener(new EvaluationVisibilityListener(this));

        // The user's picture is loaded, at size 60, only when a logged customer exists and has a
        // Facebook id.
        if (getIfoodApplication().getAccount() != null && getIfoodApplication().getAccount().getFacebookId() != null) {
            ImageLoader.loadFacebookImage(getIfoodApplication().getAccount().getFacebookId(), userImage, 60);
        }

        commentField.addTextChangedListener(new CommentCounterWatcher(this));
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_comment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.confirm:
                Intent intent = new Intent();
                // The text is read from the field at confirm time, so whatever was typed here is
                // what the caller receives.
                intent.putExtra("commentText", commentField.getText().toString());
                intent.putExtra("isPublic", isPublic);

                setResult(RESULT_OK, intent);
                finish();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        TrackingManager.trackPage("Coment\u00e1rio");
    }
}
