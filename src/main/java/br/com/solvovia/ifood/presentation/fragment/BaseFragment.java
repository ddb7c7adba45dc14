/*
 * Gives fragments the application and service objects taken from the hosting activity in onCreate,
 * so the host must be a BaseActivity or the cast fails; getService falls back to
 * IfoodService.getInstance when the activity supplied none.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.service.IfoodService;

public class BaseFragment extends Fragment {

    protected IfoodApplication application;
    protected IfoodService service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = ((BaseActivity) getActivity()).getIfoodApplication();
        service = ((BaseActivity) getActivity()).getAddressManager();
    }

    public IfoodService getService() {
        if (service == null) {
            service = IfoodService.getInstance(this.getActivity());
        }

        return service;
    }

}
