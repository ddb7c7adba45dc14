package br.com.solvovia.ifood.presentation;

/** Shows that the address has no restaurants */
class SearchRetryRunnable implements Runnable {

	final SearchAddressSaveRunnable parent;

	SearchRetryRunnable( SearchAddressSaveRunnable parent ) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Runs on the UI thread and shows the unsupported-location dialog for the saved address.
		parent.owner.activity.showLocationNotSupported( parent.owner.address );
	}
}
