package br.com.solvovia.ifood.presentation;

/** Shows that the address is not supported after a failed response */
class SearchErrorRunnable implements Runnable {

	final SearchAddressSaveRunnable parent;

	SearchErrorRunnable( SearchAddressSaveRunnable parent ) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Does the same as SearchRetryRunnable; a failed response and an empty result look the
		// same to the user.
		parent.owner.activity.showLocationNotSupported( parent.owner.address );
	}
}
