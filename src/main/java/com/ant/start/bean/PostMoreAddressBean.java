/*
 * Holds a consignee, a cellphone, a region, an address and an is_default flag as strings, set one
 * by one with no checks.
 */
package com.ant.start.bean;

public class PostMoreAddressBean extends PostBaseBean {

    private String address;
    private String cellphone;
    private String consignee;
    /**
     * is_default is a string, not a boolean, so whatever text is passed is kept.
     */
    private String is_default;
    private String region;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
