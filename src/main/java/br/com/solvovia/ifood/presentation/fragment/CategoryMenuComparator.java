/*
 * Orders menu categories so that one named "Boas Vindas" sorts ahead of the others, while every
 * other pair compares as equal.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.menu.CategoryMenu;

import java.util.Comparator;

final class CategoryMenuComparator implements Comparator<CategoryMenu> {
    CategoryMenuComparator() {
    }

    @Override
    public int compare(CategoryMenu categoryMenu1, CategoryMenu categoryMenu2) {
        return compareMenus(categoryMenu1, categoryMenu2);
    }

    public int compareMenus(CategoryMenu categoryMenu1, CategoryMenu categoryMenu2) {
        return compareWelcomeFirst(categoryMenu1, categoryMenu2);
    }

    /**
     * getName() must be non-null on the first argument, and on the second when the first does not
     * match, or equals throws. With a stable sort such as Collections.sort, the other categories
     * keep their order, so [Drinks, Boas Vindas, Pizza] becomes [Boas Vindas, Drinks, Pizza].
     */
    private int compareWelcomeFirst(CategoryMenu categoryMenu1, CategoryMenu categoryMenu2) {
        if (categoryMenu1.getName().equals("Boas Vindas")) {
            return -1;
        }
        if (categoryMenu2.getName().equals("Boas Vindas")) {
            return 1;
        }
        return 0;
    }
}
