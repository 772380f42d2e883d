/*
 * Holds latitude and longitude with page and limit, all as strings. Coordinates are not parsed, so
 * "31.2" and an empty string are stored alike with no range check.
 */
package com.ant.start.bean;

public class PostStoreIndexBean extends PostBaseBean {

    private String latitude;
    private String limit;
    private String longitude;
    private String page;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
