package br.com.solvovia.ifood.mvp.core.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;

/**
 * Support dialog fragment that creates its presenter in onCreate and hands it the lifecycle
 * events.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public BasePresenter presenter;

    protected abstract BasePresenter createPresenter(Activity activity);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(getActivity());
    }

    /**
     * Runs once the views exist, so the presenter can drive them from its onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
