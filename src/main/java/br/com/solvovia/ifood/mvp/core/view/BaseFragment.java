package br.com.solvovia.ifood.mvp.core.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import br.com.solvovia.ifood.mvp.core.presenter.BasePresenter;

/**
 * Support fragment that creates its presenter in onCreate and hands it the lifecycle events.
 */
public abstract class BaseFragment extends Fragment {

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
