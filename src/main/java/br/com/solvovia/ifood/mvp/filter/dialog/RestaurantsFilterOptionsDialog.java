/*
 * Full-screen dialog where the user edits restaurant filter options before handing the result back
 * to the host activity. It is the view for a FilterPresenter built from a parcel copy of the
 * options given to newInstance. Clicks on buttons, single options, multiple options and popup
 * choices go to the presenter, while the FilterView methods let the presenter drive the screen.
 * The loading, error and content panels are shown one at a time. The host activity must implement
 * FilterListenerProvider, whose listener receives the confirmed options.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;
import br.com.solvovia.ifood.mvp.core.view.BaseDialogFragment;
import br.com.solvovia.ifood.mvp.filter.presenter.FilterPresenter;
import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;
import br.com.solvovia.ifood.mvp.filter.data.FilterOptions;

import com.alakarte.movel.R;

public class RestaurantsFilterOptionsDialog extends BaseDialogFragment implements View.OnClickListener, OptionClickListener,
        FilterView, MultipleOptionSelectionListener {

    private static final String EXTRA_KEY_FILTER_OPTIONS = "EXTRA_KEY_FILTER_OPTIONS";

    private View loadingView;
    private View errorView;
    private View contentView;

    /**
     * Package-private so FilterScrollListener can toggle their visibility.
     */
    View topToolbarShadow;
    View bottomToolbarShadow;

    private TextView removeButton;

    /**
     * Package-private for FilterScrollListener and assigned in onCreateView.
     */
    FilterOptionsAdapter adapter;
    LinearLayoutManager layoutManager;

    private FilterListener containerListener;

    /**
     * The view of the last multiple option clicked; showMultipleOptions anchors its popup to it.
     */
    private View anchorView;

    ///////////////////////
    // LIFECYCLE METHODS //
    ///////////////////////

    @Override
    protected BasePresenter createPresenter(final Activity activity) {
        return buildPresenter(activity);
    }

    /**
     * Only the copy goes into the arguments, so edits in the dialog reach the caller only through
     * the listener on save.
     */
    public static RestaurantsFilterOptionsDialog newInstance(final FilterOptions options) {
        final RestaurantsFilterOptionsDialog dialog = new RestaurantsFilterOptionsDialog();

        final Bundle args = new Bundle();

        // Copies the options through a parcel so the dialog works on its own instance
        final Parcel p = Parcel.obtain();
        p.writeValue(options);
        // The position must be rewound to the start before readValue can read back what was just
        // written.
        p.setDataPosition(0);

        final FilterOptions copiedOptions = (FilterOptions) p.readValue(FilterOptions.class.getClassLoader());

        // recycle returns the Parcel to the pool, so it must not be used after this point.
        p.recycle();

        args.putParcelable(EXTRA_KEY_FILTER_OPTIONS, copiedOptions);

        dialog.setArguments(args);

        return dialog;
    }

    protected FilterPresenter buildPresenter(final Activity activity) {
        // Reads the arguments set by newInstance, so the dialog has to be created through
        // newInstance for the options to be present.
        return FilterPresenter.create(this, activity, (FilterOptions) getArguments().getParcelable
                (EXTRA_KEY_FILTER_OPTIONS));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The title feature is dropped before the dialog's content is set, which is why this comes
        // first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View v = inflater.inflate(R.layout.restaurants_filter_options_dialog, container);

        loadingView = v.findViewById(R.id.restaurants_filter_options_dialog_loading);
        errorView = v.findViewById(R.id.restaurants_filter_options_dialog_error);
        contentView = v.findViewById(R.id.restaurants_filter_options_dialog_content);
        topToolbarShadow = v.findViewById(R.id.restaurants_filter_options_dialog_top_toolbar_shadow);
        bottomToolbarShadow = v.findViewById(R.id.restaurants_filter_options_dialog_bottom_toolbar_shadow);

        removeButton = (TextView) v.findViewById(R.id.restaurants_filter_options_dialog_button_remove);
        removeButton.setOnClickListener(this);

        v.findViewById(R.id.restaurants_filter_options_dialog_button_confirm).setOnClickListener(this);
        v.findViewById(R.id.restaurants_filter_options_dialog_button_cancel).setOnClickListener(this);

        final RecyclerView filterOptionsRecyclerView = (RecyclerView) v.findViewById(R.id.restaurants_filter_options_dialog_list);

        adapter = new FilterOptionsAdapter(this);

        filterOptionsRecyclerView.setAdapter(adapter);

        // The cast assumes the RecyclerView already has a LinearLayoutManager, since this method
        // assigns none.
        layoutManager = (LinearLayoutManager) filterOptionsRecyclerView.getLayoutManager();

        filterOptionsRecyclerView.addOnScrollListener(new FilterScrollListener(this));

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set after super.onStart so the dialog fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A host without a provider fails here, at attach time, rather than later when options are
        // saved.
        if (activity instanceof FilterListenerProvider) {
            containerListener = ((FilterListenerProvider) activity).getFilterListener();
        } else {
            throw new RuntimeException("Activity that calls the RestaurantsFilterOptionsDialogFragment must implement ContainerActivity.");
        }
    }

    ///////////////////////////////////
    // ABSTRACT METHODS IMPLEMENTING //
    ///////////////////////////////////

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
    }

    public void showError() {
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOptions(final FilterOptions options) {
        // Applies options only while still loading, so only the first result is shown here; later
        // changes go through refreshOptions directly.
        if (loadingView.getVisibility() == View.VISIBLE) {
            refreshOptions(options);
        }
    }

    @Override
    public void hideLoading() {
        // If loading ends before any options were shown, the error panel appears instead.
        if (loadingView.getVisibility() == View.VISIBLE) {
            showError();
        }
    }

    @Override
    public void refreshOptions(final FilterOptions options) {
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);

        adapter.updateOptions(options);

        final int nonDefaultSelectedOptionsCount = options.nonDefaultSelectedOptionsCount();

        // For example, a count of 2 shows the remove button with its text formatted with 2, while
        // a count of 0 hides the button with GONE.
        if (nonDefaultSelectedOptionsCount > 0) {
            removeButton.setVisibility(View.VISIBLE);
            removeButton.setText(getString(R.string.restaurants_filter_options_button_remove, nonDefaultSelectedOptionsCount));
        } else {
            removeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMultipleOptions(final FilterCategory sourceCategory, final FilterOption.Multiple multipleOption) {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setModal(true);
        popup.setAnchorView(anchorView);

        final MultipleOptionsAdapter optionsAdapter = new MultipleOptionsAdapter(multipleOption, this, popup);
        popup.setAdapter(optionsAdapter);
        // Lets the category adjust the popup adapter before the rows are measured; only the
        // payment category turns icons on.
        sourceCategory.accept(new PaymentCategoryVisitor(this, optionsAdapter));
        // The popup is sized to the width the adapter reports for its contents.
        popup.setContentWidth(optionsAdapter.measureContentWidth(getContext()));

        popup.show();
    }

    @Override
    public void onOptionSelected(final FilterOption.Multiple multiple, final FilterOption.Single selected) {
        ((FilterPresenter) presenter).selectMultipleOption(multiple, selected);
    }

    @Override
    public void saveOptions(final FilterOptions updatedOptions) {
        // Passes the dialog's options to the listener that the host activity supplied in onAttach.
        containerListener.onFiltersApplied(updatedOptions);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    public void onFiltersChanged(final FilterOptions updatedOptions) {
        ((FilterPresenter) presenter).updateOptions(updatedOptions);
    }

    ////////////////////////////
    // LISTENER IMPLEMENTING  //
    ////////////////////////////

    @Override
    public void onClick(final View v) {
        // Cancel only dismisses the dialog, without saving; remove and confirm go to the
        // presenter.
        switch (v.getId()) {
            case R.id.restaurants_filter_options_dialog_button_remove:
                ((FilterPresenter) presenter).resetOptions();
                break;
            case R.id.restaurants_filter_options_dialog_button_cancel:
                dismiss();
                break;
            case R.id.restaurants_filter_options_dialog_button_confirm:
                ((FilterPresenter) presenter).saveAndClose();
                break;
        }
    }

    @Override
    public void onSingleOptionClick(final FilterCategory category, final FilterOption.Single option) {
        ((FilterPresenter) presenter).toggleSingleOption(category, option);
    }

    @Override
    public void onMultipleOptionClick(final View sourceView, final FilterCategory sourceCategory, final FilterOption.Multiple multipleOption) {
        // Stored before the presenter call because showMultipleOptions reads it to anchor the
        // popup.
        anchorView = sourceView;
        ((FilterPresenter) presenter).toggleMultipleOption(sourceCategory, multipleOption);
    }
}
