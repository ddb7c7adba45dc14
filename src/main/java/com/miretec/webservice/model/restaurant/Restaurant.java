/*
 * Holds one restaurant's data as a serializable bean: identity, contact details, timings, status
 * flags, pricing, menu, payment and food types, address, time zone and locale. Nearly every member
 * is a plain getter and setter that stores or returns the field as given. The site URL is the
 * exception: the setter stores an accent-stripped value, and the getter either returns that value
 * or builds a slug from the address location and the name. The nested Availability enum maps text
 * codes to OPEN or CLOSED without regard to case.
 */
package com.miretec.webservice.model.restaurant;

import com.miretec.webservice.util.TextUtils;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.menu.CategoryMenu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Restaurant implements Serializable {

    private static final long serialVersionUID = -3457215308496589594L;

    private Long id;
    /**
     * Kept apart from id; both of its accessors are deprecated, and nothing in this class ties the
     * two values together.
     */
    private Long restaurantId;
    private String name;
    private String description;
    private String logoUrl;
    private String phone1;
    private String phone2;
    private String phone3;
    private String phoneIf;
    private BigDecimal distance;
    private Integer deliveryTime;
    private Integer takeoutTime;
    private List<OpeningHour> openingHours;
    private Address address;

    /**
     * These status flags are Boolean wrappers, so an unset flag is null, which callers must treat
     * apart from false.
     */
    private Boolean enabled;
    private Boolean closed;
    private Boolean unavailable;
    private Boolean offline;

    private BigDecimal evaluation;

    private BigDecimal score;
    private BigDecimal avgPrice;
    private List<PaymentType> paymentTypes;
    private List<FoodType> foodTypes;
    private FoodType mainFoodType;
    private BigDecimal minimunOrder;
    private Map<String, String> config;
    private List<CategoryMenu> menu;
    private Boolean supportsDelivery;
    private Boolean supportsTogo;
    private Boolean acceptOnlinePayment;
    private OpeningHour nextOpeningHour;

    /**
     * When set, getSiteUrl returns this value unchanged instead of building a slug, so it
     * overrides any address data.
     */
    private String siteUrl;

    private Boolean recent;

    private Integer groupId;
    private Boolean supportsSchedule;
    private Boolean supportsOrderTracking;

    private String partnerCode;

    private String headerUrl;

    private String email;
    private String CNPJ;
    private String IE;
    private String IM;
    private String ownerName;
    private Group group;
    private String companyGroup;
    private String corporateName;

    private String uuid; // restaurant guid

    /**
     * Stored and returned as the same map reference, so changes a caller makes to it are seen by
     * this object.
     */
    private Map<Long, BigDecimal> evaluations;

    private BigDecimal evaluationAverage;
    private Integer areaCode;
    private Boolean supportsOwnDelivery;
    private Boolean isBoosted;
    private BigDecimal deliveryFee;

    private String shortDescription;
    private String tagline;
    private List<String> tags;

    /**
     * Only stored and returned here; no method in this class reads the time zone or locale.
     */
    private TimeZone timezone;
    private Locale locale;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    @Deprecated
    public Long getRestaurantId() {
        return restaurantId;
    }

    @Deprecated
    public void setRestaurantId(final Long restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getCompanyGroup() {
        return companyGroup;
    }

    public void setCompanyGroup(final String companyGroup) {
        this.companyGroup = companyGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(final String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(final String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(final String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(final String phone3) {
        this.phone3 = phone3;
    }

    public String getPhoneIf() {
        return phoneIf;
    }

    public void setPhoneIf(final String phoneIf) {
        this.phoneIf = phoneIf;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(final BigDecimal distance) {
        this.distance = distance;
    }

    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(final Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<OpeningHour> getOpeningHours() {
        return openingHours;
    }

    /**
     * The list reference is kept as given, not copied, so later changes to the caller's list show
     * through getOpeningHours.
     */
    public void setOpeningHours(final List<OpeningHour> openingHours) {
        this.openingHours = openingHours;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(final Boolean unavailable) {
        this.unavailable = unavailable;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(final Boolean offline) {
        this.offline = offline;
    }

    public Boolean getClosed() {
        return closed;
    }

    public void setClosed(final Boolean closed) {
        this.closed = closed;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public BigDecimal getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(BigDecimal avgPrice) {
        this.avgPrice = avgPrice;
    }

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public List<FoodType> getFoodTypes() {
        return foodTypes;
    }

    public void setFoodTypes(List<FoodType> foodTypes) {
        this.foodTypes = foodTypes;
    }

    public FoodType getMainFoodType() {
        return mainFoodType;
    }

    public void setMainFoodType(FoodType mainFoodType) {
        this.mainFoodType = mainFoodType;
    }

    public BigDecimal getMinimunOrder() {
        return minimunOrder;
    }

    public void setMinimunOrder(BigDecimal minimunOrder) {
        this.minimunOrder = minimunOrder;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    /**
     * Same reference semantics as the other collections: the map passed in is the map returned.
     */
    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    public List<CategoryMenu> getMenu() {
        return menu;
    }

    public void setMenu(List<CategoryMenu> menu) {
        this.menu = menu;
    }

    public Boolean getSupportsDelivery() {
        return supportsDelivery;
    }

    public void setSupportsDelivery(Boolean supportsDelivery) {
        this.supportsDelivery = supportsDelivery;
    }

    public Boolean getSupportsTogo() {
        return supportsTogo;
    }

    public void setSupportsTogo(Boolean supportsTogo) {
        this.supportsTogo = supportsTogo;
    }

    public OpeningHour getNextOpeningHour() {
        return nextOpeningHour;
    }

    public void setNextOpeningHour(OpeningHour nextOpeningHour) {
        this.nextOpeningHour = nextOpeningHour;
    }

    public BigDecimal getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(BigDecimal evaluation) {
        this.evaluation = evaluation;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(final Address address) {
        this.address = address;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * NFD splits each accented letter into its base letter plus a combining mark, and \p{M}
     * removes the marks, so "São Paulo" is stored as "Sao Paulo". A null argument leaves the
     * stored value unchanged rather than clearing it.
     */
    public void setSiteUrl(String siteUrl) {
        if (siteUrl != null) {
            this.siteUrl = Normalizer.normalize(siteUrl, Normalizer.Form.NFD)
                    .replaceAll("\\p{M}", "");
        }
    }

    /**
     * Builds the slug in the layout city-state/name-district from lowercased, trimmed, dash-joined
     * parts. Each part except the state is reduced to ASCII letters, digits and dashes before
     * encoding.
     */
    public String getSiteUrl() {
        // format:
        // city(dash)state/restaurantName(dash)neighbourhood
        String slug = null;
        // A stored siteUrl always wins, even when the address data needed for a computed slug is
        // present.
        if (siteUrl != null) {
            slug = siteUrl;
        } else if (address != null && address.getLocation() != null
                && address.getLocation().getCity() != null
                && address.getLocation().getDistrict() != null && this.name != null) {

            /*
             * city
             */
            String city = address.getLocation().getCity().trim().toLowerCase();
            // Reached only when the address, its location, city and district, and the name are all
            // non-null. The city is lowercased and trimmed, has its accents removed, and has its
            // spaces replaced by dashes.
            city = TextUtils.removeAccents(city).replace(" ", "-");
            /*
             * state
             */
            String state = address.getLocation().getState().trim().toLowerCase();
            // The state gets no accent removal or character filter, only spaces turned into
            // dashes. Any other character survives until URL encoding at the state step, so "ã"
            // ends up as "%C3%A3".
            state = state.replace(" ", "-");

            String district = address.getLocation().getDistrict().trim()
                    .toLowerCase().replace(" ", "-");
            district = TextUtils.removeAccents(district);

            // The name is lowercased before trimming and accent removal; spaces are turned into
            // dashes in the encoding step that follows.
            String name = TextUtils.removeAccents(this.name.toLowerCase()
                    .trim());

            // encode the name
            try {
                // Spaces become dashes, then everything except ASCII letters, digits and dashes is
                // dropped, so "pizza bella!" becomes "pizza-bella". What remains consists of
                // characters URLEncoder passes through unchanged.
                name = URLEncoder.encode(name.replace(" ", "-")
                        .replaceAll("[^A-Za-z0-9-]", ""), "UTF-8");
            } catch (Exception err) {
                // URLEncoder.encode declares UnsupportedEncodingException for the charset name;
                // this fallback applies the same filter without encoding.
                name = name.replace(" ", "-").replaceAll("[^A-Za-z0-9-]", "");
            }

            // encode the city
            try {
                // Same filter as the name: "rio claro" becomes "rio-claro".
                city = URLEncoder.encode(city.replace(" ", "-").replaceAll(
                        "[^A-Za-z0-9-]", ""), "UTF-8");
            } catch (Exception err) {
                city = city.replace(" ", "-").replaceAll("[^A-Za-z0-9-]", "");
            }

            // encode the state
            try {
                // The state is encoded without filtering, so the encoding can change it; for
                // example "&" becomes "%26".
                state = URLEncoder.encode(state, "UTF-8");
            } catch (Exception err) {
                // keep the unencoded state
            }

            // encode the district (spaces and slashes become dashes)
            try {
                // Runs of spaces collapse to one, and spaces and slashes become dashes before
                // filtering, so "centro/norte" becomes "centro-norte". Spaces were already dashed
                // when the district was first read, so here mainly slashes are affected.
                district = URLEncoder.encode(district.replaceAll(" +", " ")
                        .replaceAll(" |\\/", "-")
                        .replaceAll("[^A-Za-z0-9-]", ""), "UTF-8");
            } catch (Exception err) {
                district = district.replace(" ", "-").replaceAll(
                        "[^A-Za-z0-9-]", "");
            }

            // Example: city "Rio Claro", state "SP", name "Pizza Bella!", district "Vila Nova"
            // gives "rio-claro-sp/pizza-bella-vila-nova".
            slug = city + "-" + state + "/" + name + "-" + district;

            // Removes any combining marks left anywhere in the assembled slug, using the same NFD
            // step as setSiteUrl.
            slug = Normalizer.normalize(slug, Normalizer.Form.NFD).replaceAll(
                    "\\p{M}", "");
        }
        // Returns null when siteUrl is unset and any checked address part or the name is null.
        return slug;
    }

    public Boolean getRecent() {
        return recent;
    }

    public void setRecent(final Boolean recent) {
        this.recent = recent;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(final Integer groupId) {
        this.groupId = groupId;
    }

    public Boolean getSupportsSchedule() {
        return supportsSchedule;
    }

    public void setSupportsSchedule(final Boolean supportsSchedule) {
        this.supportsSchedule = supportsSchedule;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(final String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(final String cNPJ) {
        CNPJ = cNPJ;
    }

    public String getIE() {
        return IE;
    }

    public void setIE(final String iE) {
        IE = iE;
    }

    public String getIM() {
        return IM;
    }

    public void setIM(final String iM) {
        IM = iM;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(final String ownerName) {
        this.ownerName = ownerName;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(final Group group) {
        this.group = group;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(final String corporateName) {
        this.corporateName = corporateName;
    }

    public Boolean getAcceptOnlinePayment() {
        return acceptOnlinePayment;
    }

    public void setAcceptOnlinePayment(final Boolean acceptOnlinePayment) {
        this.acceptOnlinePayment = acceptOnlinePayment;
    }

    public Boolean getSupportsOrderTracking() {
        return supportsOrderTracking;
    }

    public void setSupportsOrderTracking(final Boolean supportsOrderTracking) {
        this.supportsOrderTracking = supportsOrderTracking;
    }

    public Map<Long, BigDecimal> getEvaluations() {
        return evaluations;
    }

    public void setEvaluations(final Map<Long, BigDecimal> evaluations) {
        this.evaluations = evaluations;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(final BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Integer getTakeoutTime() {
        return takeoutTime;
    }

    public void setTakeoutTime(final Integer takeoutTime) {
        this.takeoutTime = takeoutTime;
    }

    public TimeZone getTimezone() {
        return timezone;
    }

    public void setTimezone(final TimeZone timezone) {
        this.timezone = timezone;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(final Locale locale) {
        this.locale = locale;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(final Integer areaCode) {
        this.areaCode = areaCode;
    }

    public Boolean getSupportsOwnDelivery() {
        return supportsOwnDelivery;
    }

    public void setSupportsOwnDelivery(Boolean supportsOwnDelivery) {
        this.supportsOwnDelivery = supportsOwnDelivery;
    }

    public Boolean getIsBoosted() {
        return isBoosted;
    }

    public void setIsBoosted(final Boolean isBoosted) {
        this.isBoosted = isBoosted;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(final String tagline) {
        this.tagline = tagline;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(final List<String> tags) {
        this.tags = tags;
    }

    public BigDecimal getEvaluationAverage() {
        return evaluationAverage;
    }

    public void setEvaluationAverage(final BigDecimal evaluationAverage) {
        this.evaluationAverage = evaluationAverage;
    }

    /**
     * Availability possible values: OPEN or CLOSED.
     */
    public static enum Availability {
        OPEN("OPEN"), //
        CLOSED("CLOSED");//

        /**
         * The code text equals the constant's name for both values.
         */
        private String code;

        private Availability(String code) {
            this.code = code;
        }

        /**
         * Matching ignores case, so "open" or "Open" returns OPEN; an unknown code returns null,
         * and so does a null code, since equalsIgnoreCase(null) is false.
         */
        public static Availability get(String code) {
            for (Availability availability : Availability.values()) {
                if (availability.getCode().equalsIgnoreCase(code)) {
                    return availability;
                }
            }
            return null;
        }

        public String getCode() {
            return code;
        }
    }

}
