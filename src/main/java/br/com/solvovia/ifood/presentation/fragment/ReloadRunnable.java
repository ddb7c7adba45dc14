/*
 * Runnable that removes the footer from the fragment's adapter, reaching the fragment through the
 * task's two parent links.
 */
package br.com.solvovia.ifood.presentation.fragment;

class ReloadRunnable
implements Runnable {
    final RestaurantPageResponseTask task;

    ReloadRunnable(RestaurantPageResponseTask restaurantPageResponseTask) {
        this.task = restaurantPageResponseTask;
    }

    @Override
    public void run() {
        this.task.parent.parent.fragment.adapter.removeFooter();
    }
}
