package com.zalrezo.mobileanjian.activity.find.event;

/**
 * Events of the tool search bar.
 */
public class FindSearch2ToolEvent {

    /** Posted when the search button is pressed with a keyword. */
    public static class SearchBtnEvent {
        private final String searchString;

        public SearchBtnEvent(String searchString) {
            this.searchString = searchString;
        }

        public String getSearchString() {
            return searchString;
        }
    }
}
