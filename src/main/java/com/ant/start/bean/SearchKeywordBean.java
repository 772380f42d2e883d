/*
 * Holds a list of search keyword strings behind a single getter.
 */
package com.ant.start.bean;

import java.util.List;

public class SearchKeywordBean {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }
}
