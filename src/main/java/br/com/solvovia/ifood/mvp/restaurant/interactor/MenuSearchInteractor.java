/*
 * Implements the search operations by passing the two remote lookups to a restaurant repository
 * and filtering menus in memory. Repository failures arrive as NetworkException and are rethrown
 * as ValidationException with the same message, so callers catch one checked type. filterMenus
 * walks every category and item and keeps the items that match the query, ignoring case. It
 * returns new category objects that hold only the matches, so the item lists of the input
 * categories are left as they were.
 */
package br.com.solvovia.ifood.mvp.restaurant.interactor;

import br.com.solvovia.ifood.mvp.injection.provider.RepositoryModuleHolder;
import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;
import br.com.solvovia.ifood.mvp.restaurant.repository.RestaurantRepositoryApi;

import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.Garnish;
import com.miretec.webservice.model.menu.GarnishItemMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantFilter;
import com.miretec.webservice.model.search.SearchResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuSearchInteractor implements MenuSearchApi {

    private final RestaurantRepositoryApi repository;

    /**
     * Gets the repository from the injection holder; the constructor is private, so this factory
     * is the only way to build one from outside the class.
     */
    public static MenuSearchInteractor create() {
        RestaurantRepositoryApi repository = RepositoryModuleHolder.provideRestaurantSource();
        return new MenuSearchInteractor(repository);
    }

    private MenuSearchInteractor(RestaurantRepositoryApi repository) {
        super();
        this.repository = repository;
    }

    /**
     * Only the exception type changes; the repository's message is passed through unchanged.
     */
    @Override
    public List<SearchResult> searchResults(long locationId, String query) throws ValidationException {
        try {
            return repository.searchResults(locationId, query);
        } catch (NetworkException exception) {
            throw new ValidationException(exception.getMessage());
        }
    }

    /**
     * Matching is a case-insensitive substring test, tried in this order: the item description,
     * then the item details, then the description of each garnish item. The first hit adds the
     * item and ends the checks for that item. Example: the query "Bacon" against an item described
     * "X-Burger" whose garnish lists "bacon extra" adds the item through the garnish branch. Null
     * texts and null or empty choice lists are skipped. Categories with no matching item are
     * dropped, so an empty result means nothing matched.
     */
    @Override
    public List<CategoryMenu> filterMenus(List<CategoryMenu> menus, String query) {
        List<CategoryMenu> categoryMenusFound = new ArrayList<>();

        for (CategoryMenu categoryMenu : menus) {

            List<ItemMenu> itensMenus = new ArrayList<>();

            for (ItemMenu itemMenu : categoryMenu.getItens()) {
                if (itemMenu.getDescription() != null && itemMenu.getDescription().toLowerCase().contains(query.toLowerCase())) {
                    itensMenus.add(itemMenu);
                } else if (itemMenu.getDetails() != null && itemMenu.getDetails().toLowerCase().contains(query.toLowerCase())) {
                    itensMenus.add(itemMenu);
                } else if(itemMenu.getChoices() != null && !itemMenu.getChoices().isEmpty()) {
                    boolean hasFound = false;
                    Iterator<Garnish> garnishIterator = itemMenu.getChoices().iterator();
                    // hasFound ends both loops at the first matching garnish item, so an item is
                    // never added twice.
                    while (garnishIterator.hasNext() && !hasFound) {
                        Garnish garnish = garnishIterator.next();
                        if(garnish.getGarnishItens() != null && !garnish.getGarnishItens().isEmpty()) {
                            Iterator<GarnishItemMenu> garnishItemMenuIterator = garnish.getGarnishItens().iterator();
                            while(garnishItemMenuIterator.hasNext() && !hasFound) {
                                GarnishItemMenu garnishItemMenu = garnishItemMenuIterator.next();
                                if(garnishItemMenu.getDescription() != null && garnishItemMenu.getDescription().toLowerCase().contains(query.toLowerCase())) {
                                    itensMenus.add(itemMenu);
                                    hasFound = true;
                                }
                            }
                        }
                    }
                }
            }

            if (!itensMenus.isEmpty()) {
                // A copy is returned instead of changing categoryMenu, so the caller's full menu
                // keeps all its items for the next query.
                CategoryMenu newCategory = copyCategory(categoryMenu);
                newCategory.setItens(itensMenus);
                categoryMenusFound.add(newCategory);
            }
        }
        return categoryMenusFound;
    }

    /**
     * Copies each field set here, including the original item list; filterMenus then replaces that
     * list with the matches.
     */
    private CategoryMenu copyCategory(CategoryMenu menu) {
        CategoryMenu category = new CategoryMenu();
        category.setItens(menu.getItens());
        category.setCode(menu.getCode());
        category.setEnabled(menu.getEnabled());
        category.setLogoUrl(menu.getLogoUrl());
        category.setName(menu.getName());
        category.setOrder(menu.getOrder());
        category.setPartnerCode(menu.getPartnerCode());
        category.setTemplate(menu.getTemplate());
        return category;
    }

    /**
     * The free-text query goes into the filter's slug field next to city and state; errors are
     * converted the same way as in searchResults.
     */
    @Override
    public List<Restaurant> listRestaurants(String state, String city, String query) throws ValidationException {
        try {
            RestaurantFilter filter = new RestaurantFilter();
            filter.setSlug(query);
            filter.setCity(city);
            filter.setState(state);

            return repository.listRestaurants(filter);
        } catch (NetworkException exception) {
            throw new ValidationException(exception.getMessage());
        }
    }

}
