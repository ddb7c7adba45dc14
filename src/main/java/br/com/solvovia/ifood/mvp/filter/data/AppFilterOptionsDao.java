/*
 * Supplies the filter dialog's option data from two sources: a bundled JSON asset for the general
 * categories, and web service calls for the payment and cuisine categories. The asset path parses
 * the file with a Gson configured by FilterOptionsJsonBody, then converts the result using the app
 * resources and package name. Both service paths run a request, treat response code "00" as
 * success, parse the named list from the response data, and turn each entry into filter options.
 * Any other code gives an empty result rather than an error.
 */
package br.com.solvovia.ifood.mvp.filter.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.agent.SessionManager;
import br.com.solvovia.ifood.mvp.asset.AssetTextReader;
import br.com.solvovia.ifood.mvp.filter.data.categories.CuisinesFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.PaymentFilterCategory;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.Cuisine;
import com.miretec.webservice.model.restaurant.CuisineGroup;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;

import java.util.ArrayList;
import java.util.List;

public class AppFilterOptionsDao implements FilterOptionsDao {

    private final AssetManager assetManager;
    private final Resources resources;
    private final String packageName;
    /**
     * Obtained through SessionManager.getInstance with the application instance, not with the
     * context passed to the constructor.
     */
    private final SessionManager wsAgent;

    public AppFilterOptionsDao(final Context context) {
        this.assetManager = context.getAssets();
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
        this.wsAgent = SessionManager.getInstance(IfoodApplication.getInstance());
    }

    @Override
    public FilterOptions fetchGeneralOptions() {

        final String fileContents = new AssetTextReader(assetManager, "filter_options.json").read();
        // A null result from the reader becomes an IllegalStateException, so this method never
        // builds options from missing text.
        if (fileContents == null) {
            throw new IllegalStateException("Error reading asset file: " + "filter_options.json");
        }

        final GsonBuilder gsonBuilder = new GsonBuilder();

        // The body type registers its own Gson settings before the Gson is built; a plain Gson
        // would parse without them.
        FilterOptionsJsonBody.configureGsonBuilder(gsonBuilder);

        final Gson gson = gsonBuilder.create();

        // toFilterOptions needs the resources and package name that the constructor captured from
        // the context.
        return gson.fromJson(fileContents, FilterOptionsJsonBody.class).toFilterOptions(resources, packageName);
    }

    @Override
    public FilterCategory fetchPaymentOptionsCategoryForLocationId(final Long locationId) {
        // The category is built before the request, so it is still returned when the code is not
        // "00", just with no options.
        final PaymentFilterCategory category = new PaymentFilterCategory(
                resources.getString(R.string.restaurants_filter_options_payment_category_name),
                R.drawable.ico_online_payment);

        // The response is read as soon as runAndHandle returns, so the request is treated as
        // finished by then.
        final JSONResponse response = wsAgent.listPaymentTypes().runAndHandle();

        if (response.getCode().equals("00")) {
            final List<PaymentType> paymentTypes = JsonParser.parseList("paymentTypes",
                    PaymentType.class, response.getData());
            for (final PaymentType paymentType : paymentTypes) {
                // Built with the two-argument Multiple constructor, so it has no default option
                // and starts with nothing selected.
                final FilterOption.Multiple typeOption = new FilterOption.Multiple(
                        paymentType.getDescription(),
                        paymentType.getCode()
                );
                for (final PaymentOption option : paymentType.getPaymentOptions()) {
                    // The option code serves as both the code and the filter code.
                    typeOption.addOption(new FilterOption.Single(option.getDescription(),
                            option.getCode(), option.getCode()));
                }
                // A payment type with a single option is shown as that option alone
                if (typeOption.options().size() > 1) {
                    // For example, a type with 3 options becomes one Multiple row, while a type
                    // with 0 options matches neither branch and is dropped.
                    category.addOption(typeOption);
                } else if (!typeOption.options().isEmpty()) {
                    category.addOption(typeOption.options().get(0));
                }
            }
        }

        return category;
    }

    @Override
    public List<FilterCategory> fetchCuisineOptionsCategoriesForLocationId(final Long locationId) {
        final List<FilterCategory> categories = new ArrayList<>();

        // Unlike the payment request, this request is scoped to the given location id.
        final JSONResponse response = wsAgent.listCuisines(locationId).runAndHandle();

        if (response.getCode().equals("00")) {
            final List<CuisineGroup> cuisineTypes = JsonParser.parseList("cuisines",
                    CuisineGroup.class, response.getData());
            for (final CuisineGroup cuisineGroup : cuisineTypes) {
                // For a group with code C, the icon URL is the image base URL followed by
                // icones/cuisine/C.png.
                String imageUrl = FormatUtils.getImageBaseUrl(IfoodApplication.getContext()) +
                        "icones/cuisine/" + cuisineGroup.getCode() + ".png";
                final CuisinesFilterCategory category =
                        new CuisinesFilterCategory(
                                cuisineGroup.getDescription(),
                                imageUrl
                        );
                for (Cuisine cuisine : cuisineGroup.getCuisines()) {
                    // As with payments, each cuisine code is used as both the code and the filter
                    // code.
                    category.addOption(
                            new FilterOption.Single(
                                    cuisine.getName(),
                                    cuisine.getCode(),
                                    cuisine.getCode())
                    );

                }
                // Groups without cuisines are left out, so the dialog never gets an empty cuisine
                // category.
                if (!category.options().isEmpty()) {
                    categories.add(category);
                }
            }
        }

        return categories;
    }
}
