/*
 * When the mode icon is tapped, passes the header's mode text and mode icon to the adapter's
 * ViewBinder through bindItemImage.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

class ModeIconClickListener implements View.OnClickListener {
		final MenuHeaderViewHolder holder;
		final MainMenuRecyclerAdapter adapter;
		ModeIconClickListener(MenuHeaderViewHolder holder, MainMenuRecyclerAdapter adapter) {
			this.holder = holder;
			this.adapter = adapter;
		}

		@Override
		public void onClick(View arg0) {
			this.holder.adapter.callback.bindItemImage(holder.modeText, holder.modeIcon);
		}
	}
