package br.com.solvovia.ifood.presentation.adapter;

/**
 * One row of the navigation drawer: its key (what BaseActivity switches on and the adapter
 * highlights), its title string resource and its icon drawable resource.
 */
public class DrawerItem {

    private final String key;
    private final int title;
    private final int icon;

    public DrawerItem(String key, int title, int icon) {
        this.key = key;
        this.title = title;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
