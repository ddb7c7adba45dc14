/*
 * Carries the criteria for listing restaurant suggestions: the suggestion used as the filter,
 * paging, a sort column and direction, and export and auto-merge flags. Sort and direction each
 * map a numeric code to a text fragment, and their lookups throw IllegalArgumentException for
 * codes that are not mapped. The Integer setter overloads are hidden from Jackson by @JsonIgnore,
 * so JSON binds the enum setters while Java callers can pass numeric codes.
 */
package com.miretec.webservice.model.restaurant;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RestaurantSuggestionFilter implements Serializable {

    private static final long serialVersionUID = -529152335960891714L;

    /**
     * Each constant pairs a numeric code, used by setSort(Integer), with the ordering text
     * returned by getValue.
     */
    public static enum Sort {
        NAME_ASC(1, "UPPER(NOME) ASC"), //
        VOTES_DESC(2, "VOTOS DESC"), //

        ID(3, "ID"), //
        NAME(4, "NOME"), //
        CITY(5, "CIDADE"), //
        NEIGHBOURHOOD(6, "BAIRRO"), //
        PHONE(7, "TELEFONE"), //
        STATUS(8, "UPPER(STATUS)"), //
        STRATEGIC_ACCOUNT(9, "CONTA_ESTRATEGICA"), //
        VOTES(10, "VOTOS"), //
        ;

        private Integer code;
        private String value;

        Sort(Integer code, String value) {
            this.code = code;
            this.value = value;
        }

        public Integer getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        /**
         * Compares by unboxing each code, so 6 returns NEIGHBOURHOOD and 11 throws
         * IllegalArgumentException.
         */
        public static Sort getSortNameFromCode(int code) {
            for (Sort sort : values()) {
                if (sort.getCode() == code) {
                    return sort;
                }
            }
            throw new IllegalArgumentException("Sort code is not mapped: " + code);
        }

    }

    public static enum SortOrientation {
        DESC(1, "DESC"), //
        ASC(2, "ASC"), //
        ;
        private Integer code;
        private String value;

        SortOrientation(Integer code, String value) {
            this.code = code;
            this.value = value;
        }

        public Integer getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        /**
         * Same scan as the Sort lookup: 1 gives DESC, 2 gives ASC, and any other code throws.
         */
        public static SortOrientation getSortOrientationNameFromCode(int code) {
            for (SortOrientation sortOrientation : SortOrientation.values()) {
                if (sortOrientation.getCode() == code) {
                    return sortOrientation;
                }
            }
            throw new IllegalArgumentException("SortOrientation code is not mapped: " + code);
        }

    }

    private RestaurantSuggestion restaurantSuggestion;
    /**
     * Null until set; no default page is applied here.
     */
    private Integer page;
    /**
     * Defaults to 12 per page unless a caller replaces it.
     */
    private Long pageSize = new Long(12);

    private SortOrientation sortOrientation;
    private Sort sort;

    /**
     * Starts as FALSE rather than null, unlike autoMerge, which stays null until set.
     */
    private Boolean export = Boolean.FALSE;

    private Boolean autoMerge;

    public RestaurantSuggestionFilter() {
    }

    public RestaurantSuggestion getRestaurantSuggestion() {
        return restaurantSuggestion;
    }

    public void setRestaurantSuggestion(final RestaurantSuggestion restaurantSuggestion) {
        this.restaurantSuggestion = restaurantSuggestion;
    }

    /**
     * The current page of the pagination.
     */
    public Integer getPage() {
        return page;
    }

    public void setPage(final Integer page) {
        this.page = page;
    }

    /**
     * The amount of restaurants on each page of the pagination.
     */
    public Long getPageSize() {
        return pageSize;
    }

    public void setPageSize(final Long pageSize) {
        this.pageSize = pageSize;
    }

    public Boolean isExport() {
        return export;
    }

    public void setExport(final Boolean export) {
        this.export = export;
    }

    public SortOrientation getSortOrientation() {
        return sortOrientation;
    }

    @JsonProperty
    public void setSortOrientation(final SortOrientation sortOrientation) {
        this.sortOrientation = sortOrientation;
    }

    @JsonIgnore
    public void setSortOrientation(final Integer sortOrientationCode) {
        // A null or 0 code leaves the current orientation untouched, so 0 works as "no change".
        // Any other unmapped code throws IllegalArgumentException.
        if ((sortOrientationCode != null) && !sortOrientationCode.equals(0)) {
            this.sortOrientation = SortOrientation.getSortOrientationNameFromCode(sortOrientationCode);
        }
    }

    public Sort getSort() {
        return sort;
    }

    @JsonProperty
    public void setSort(final Sort sort) {
        this.sort = sort;
    }

    @JsonIgnore
    public void setSort(final Integer sortCode) {
        // Same rule as the orientation setter: 2 sets VOTES_DESC, null or 0 changes nothing, and
        // 11 throws.
        if ((sortCode != null) && !sortCode.equals(0)) {
            this.sort = Sort.getSortNameFromCode(sortCode);
        }
    }

    public Boolean getAutoMerge() {
        return autoMerge;
    }

    public void setAutoMerge(final Boolean autoMerge) {
        this.autoMerge = autoMerge;
    }

}
