/*
 * Turns a filter-options JSON document, parsed by Gson, into a FilterOptions object, using Android
 * resources to look up the display strings and icons named in the JSON. configureGsonBuilder must
 * be applied before parsing. It installs OptionBodyDeserializer, which reads each option's "type"
 * field and builds a SingleOptionBody or a MultipleOptionBody. toFilterOptions then turns each
 * CategoryBody into an order or delivery category. Each option body is converted by
 * OptionBodyConverterVisitor, which uses double dispatch through accept and visit to pick the
 * conversion for its concrete subclass.
 */
package br.com.solvovia.ifood.mvp.filter.data;

import android.content.res.Resources;

import br.com.solvovia.ifood.mvp.filter.data.categories.DeliveryFilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.categories.OrderFilterCategory;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FilterOptionsJsonBody {
    /**
     * Filled by Gson from the "categories" array; toFilterOptions iterates it directly, so the
     * JSON must contain that array.
     */
    private List<CategoryBody> categories;

    /**
     * Registers the adapter only for the exact OptionBody type, and returns the same builder so
     * calls can be chained before create().
     */
    public static GsonBuilder configureGsonBuilder(GsonBuilder builder) {
        return builder
                .registerTypeAdapter(OptionBody.class, new OptionBodyDeserializer());
    }

    public FilterOptions toFilterOptions(Resources resources, String packageName) {
        FilterOptions options = FilterOptions.newInstance();
        // Categories are added in JSON order. A category whose type is neither "order" nor
        // "delivery", such as "price", is dropped while the others are kept.
        for (CategoryBody category : categories) {
            try {
                options.addCategory(category.toCategory(resources, packageName));
            } catch (CategoryBody.InvalidCategoryTypeException e) {
                // categories with an unknown type are skipped
            }
        }
        return options;
    }

    class CategoryBody {
        private static final String TYPE_ORDER = "order";
        private static final String TYPE_DELIVERY = "delivery";

        private String name;
        private String icon;
        private String type;
        private List<OptionBody> options;

        public FilterCategory toCategory(Resources resources, String packageName)
                throws InvalidCategoryTypeException {
            // The JSON name and icon are resource entry names, so "name": "x" resolves to
            // R.string.x in packageName; getIdentifier yields 0 when there is no such entry.
            int categoryNameResource = resources.getIdentifier(name, "string", packageName);
            int categoryIconResource = resources.getIdentifier(icon, "drawable", packageName);
            FilterCategory category;
            // Matching is exact and case-sensitive. A null type makes the string switch throw
            // NullPointerException, which toFilterOptions does not catch.
            switch (type) {
                case TYPE_ORDER:
                    category = new OrderFilterCategory(categoryNameResource, categoryIconResource, resources);
                    break;
                case TYPE_DELIVERY:
                    category = new DeliveryFilterCategory(categoryNameResource, categoryIconResource, resources);
                    break;
                default:
                    throw new InvalidCategoryTypeException(this, "Invalid type: " + type);
            }
            // Options are added in JSON order after the category object exists, because the
            // category type decides which subclass receives them.
            for (OptionBody option : options) {
                category.addOption(option.toOption(resources, packageName));
            }
            return category;
        }

        /**
         * Keeps the rejected CategoryBody so a handler can see which entry failed.
         */
        class InvalidCategoryTypeException extends Exception {
            final CategoryBody categoryBody;

            public InvalidCategoryTypeException(CategoryBody categoryBody, String detailMessage) {
                this.categoryBody = categoryBody;
            }
        }
    }

    abstract class OptionBody {
        final FilterOptionsJsonBody owner;
        protected String name;
        protected String type;

        OptionBody(FilterOptionsJsonBody owner) {
            this.owner = owner;
        }

        /**
         * accept calls back the visit overload for the concrete subclass, which stores its result
         * in the visitor; the result is read only after accept returns.
         */
        public FilterOption toOption(Resources resources, String packageName) {
            OptionBodyConverterVisitor visitor = new OptionBodyConverterVisitor(this, resources, packageName);
            accept(visitor);
            return visitor.convertedOption();
        }

        abstract void accept(OptionBodyVisitor visitor);

        class OptionBodyConverterVisitor implements OptionBodyVisitor {
            final OptionBody optionBody;
            private final Resources resources;
            private final String packageName;
            /**
             * Stays null until a visit method has run.
             */
            private FilterOption convertedOption;

            public OptionBodyConverterVisitor(OptionBody optionBody, Resources resources, String packageName) {
                this.optionBody = optionBody;
                this.resources = resources;
                this.packageName = packageName;
            }

            @Override
            public void visit(SingleOptionBody optionBody) {
                convertedOption = convertedSingleOption(optionBody);
            }

            @Override
            public void visit(MultipleOptionBody optionBody) {
                List<FilterOption.Single> options = new ArrayList<>();
                for (SingleOptionBody o : optionBody.items) {
                    options.add(convertedSingleOption(o));
                }
                // A missing "defaultIndex" becomes -1; for example, {"defaultIndex": 2} passes 2
                // and an absent key passes -1.
                convertedOption = new FilterOption.Multiple(optionBody.name, options,
                        optionBody.defaultIndex != null ? optionBody.defaultIndex : -1);
            }

            private FilterOption.Single convertedSingleOption(SingleOptionBody o) {
                // The option name is a string resource entry name. If it does not resolve,
                // getIdentifier gives 0 and getString throws Resources.NotFoundException.
                String optionName = resources.getString(
                        resources.getIdentifier(o.name, "string", packageName));
                return new FilterOption.Single(optionName, o.code, o.code);
            }

            public FilterOption convertedOption() {
                return convertedOption;
            }
        }
    }

    class SingleOptionBody extends OptionBody {
        String code;

        private SingleOptionBody(FilterOptionsJsonBody owner) {
            super(owner);
        }

        @Override void accept(OptionBodyVisitor visitor) {
            visitor.visit(this);
        }
    }

    class MultipleOptionBody extends OptionBody {
        List<SingleOptionBody> items;
        Integer defaultIndex;

        private MultipleOptionBody(FilterOptionsJsonBody owner) {
            super(owner);
        }

        @Override void accept(OptionBodyVisitor visitor) {
            visitor.visit(this);
        }
    }

    /*package*/ interface OptionBodyVisitor {
        void visit(SingleOptionBody optionBody);
        void visit(MultipleOptionBody optionBody);
    }

    /**
     * Chooses the concrete option subclass from the element's "type" string and returns null when
     * it is absent, not a string, or unknown.
     */
    static class OptionBodyDeserializer implements JsonDeserializer<OptionBody> {
        @Override
        public OptionBody deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            OptionType optionType = getType(element);
            if (optionType != null) {
                // INVALID, which matches "type": "", has no case here, so it also falls through to
                // null.
                switch (optionType) {
                    case SINGLE:
                        // The concrete subclasses have no registered adapter, so the context falls
                        // back to Gson's reflective handling instead of calling this deserializer
                        // again.
                        return context.deserialize(element, SingleOptionBody.class);
                    case MULTIPLE:
                        return context.deserialize(element, MultipleOptionBody.class);
                }
            }
            return null;
        }

        private OptionType getType(JsonElement element) {
            if (element.isJsonNull() || !element.isJsonObject()) {
                return null;
            }
            JsonElement typeField = element.getAsJsonObject().get("type");
            if (typeField == null || !typeField.isJsonPrimitive()) {
                return null;
            }
            JsonPrimitive primitive = typeField.getAsJsonPrimitive();
            if (!primitive.isString()) {
                return null;
            }
            // For example, "Multiple" maps to MULTIPLE, because fromString ignores case.
            return OptionType.fromString(primitive.getAsString());
        }
    }

    enum OptionType {
        SINGLE("single"),
        MULTIPLE("multiple"),
        INVALID("");

        private final String stringValue;
        OptionType(String s) {
            stringValue = s;
        }
        public String toString() {
            return stringValue;
        }

        /**
         * Compares against each constant's string value, ignoring case, and returns null when the
         * input is null or matches none.
         */
        public static OptionType fromString(String optionType) {
            if (optionType != null) {
                for (OptionType o : values()) {
                    if (optionType.equalsIgnoreCase(o.toString())) {
                        return o;
                    }
                }
            }
            return null;
        }
    }

}
