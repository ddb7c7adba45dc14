/*
 * First splash task. In the background it loads remote configuration; on success it passes the
 * launch intent to SplashPresenter.handleIntent, and on failure it shows the error message in a
 * dialog, so routing stops there.
 */
package br.com.solvovia.ifood.mvp.splash.presenter;

import br.com.solvovia.ifood.mvp.async.TaskCallback;
import br.com.solvovia.ifood.mvp.core.exceptions.ServiceException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

class SplashTaskCallback implements TaskCallback {
	final SplashPresenter activity;
	
	SplashTaskCallback(SplashPresenter activity) {
		this.activity = activity;
	}
	
	@Override
	public Object call() throws ValidationException {
		activity.flags.loadConfig();
		// There is no result value; success alone triggers the next step.
		return null;
	}
	
	@Override
	public void onError(ServiceException e) {
		activity.view.showErrorDialog(e.getMessage());
	}
	
	@Override
	public void onSuccess(Object result) {
		// The intent is the one captured when the presenter was created.
		activity.handleIntent(activity.intent);
	}
}
