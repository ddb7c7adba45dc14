/*
 * Shows a restaurant menu as a vertical list. onCreateView inflates the layout and binds
 * mRecyclerView and progress through ButterKnife. showMenu later fills the list from the
 * restaurants, menu categories and items, and replaces the progress bar with the list. showMenu
 * needs onCreateView to have run first, since both fields are null until binding.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import br.com.solvovia.ifood.presentation.adapter.NowMenuAdapter;

import java.util.List;

public class NowMenuFragment extends BaseFragment {


    /**
     * Bound fields are not private because the binder assigns them directly from the same package.
     */
    @Bind(R.id.list)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.progress_list)
    protected ProgressBar progress;

    private NowMenuAdapter adapter;

    public NowMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_now_menu, container, false);
        ButterKnife.bind(this,view);
        return view;
    }


    public void showMenu(List<Restaurant> restaurants, List<CategoryMenu> menus, List<ItemMenu> items) {

        adapter = new NowMenuAdapter(getContext(), restaurants, menus, items);
        // The previous adapter is detached before the layout manager is replaced; each call builds
        // a fresh adapter rather than updating the old one.
        mRecyclerView.setAdapter(null);

        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }


}
