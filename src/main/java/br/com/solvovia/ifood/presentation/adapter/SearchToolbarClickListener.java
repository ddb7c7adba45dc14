/*
 * When the header's search toolbar is tapped, hands that toolbar to the adapter's ViewBinder
 * through bindToolbar.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

	class SearchToolbarClickListener implements View.OnClickListener {
		final MenuHeaderViewHolder holder;
		final MainMenuRecyclerAdapter adapter;
		SearchToolbarClickListener(MenuHeaderViewHolder holder, MainMenuRecyclerAdapter adapter) {
			this.holder = holder;
			this.adapter = adapter;
		}

		@Override
		public void onClick(View arg0) {
			this.holder.adapter.callback.bindToolbar(holder.searchToolbar);
		}
	}
