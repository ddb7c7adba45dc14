/*
 * Base for the app's dialog fragments. On creation it gets the application object from the hosting
 * activity, through BaseActivity when possible, and the session manager for that activity. It
 * keeps both in protected fields for subclasses and their listeners.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.DialogFragment;
import android.os.Bundle;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.agent.SessionManager;

public class BaseDialogFragment extends DialogFragment {

  protected SessionManager appService;
  protected IfoodApplication app;

  public BaseDialogFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() instanceof BaseActivity) {
      app = ((BaseActivity) getActivity()).getIfoodApplication();
    } else {
      app = (IfoodApplication) getActivity().getApplication();
    }
    appService = SessionManager.getInstance(getActivity());
  }

}
