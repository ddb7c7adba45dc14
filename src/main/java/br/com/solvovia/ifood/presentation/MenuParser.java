package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the menu categories of a restaurant menu reply; a failed or empty reply gives an empty
 * menu.
 */
class MenuParser {
    private final JSONResponse response;

    MenuParser(JSONResponse response) {
        this.response = response;
    }

    List<CategoryMenu> getMenu() {
        List<CategoryMenu> menu = null;
        if (response != null && "00".equals(response.getCode()) && response.getData() != null) {
            menu = JsonParser.parseList("menu", CategoryMenu.class, response.getData());
        }
        return menu != null ? menu : new ArrayList<CategoryMenu>();
    }
}
