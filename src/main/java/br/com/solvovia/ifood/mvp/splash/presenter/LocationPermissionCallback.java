/*
 * When a location permission request returns, opens the main screen with no address and the
 * skip-restaurants flag, whether the permission was granted or not.
 */
package br.com.solvovia.ifood.mvp.splash.presenter;

import br.com.solvovia.ifood.mvp.core.permission.PermissionResult;
import br.com.solvovia.ifood.mvp.core.permission.PermissionResultCallback;

import java.util.List;

class LocationPermissionCallback implements PermissionResultCallback {
	final SplashPresenter activity;
	
	LocationPermissionCallback(SplashPresenter activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPermissionsResult(List<PermissionResult> permissionResults) {
		activity.view.openMainActivity(null, activity.flags.isSkipRestaurants());
	}
}
