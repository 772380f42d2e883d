/*
 * Request with an address, cellphone, consignee, id, region and default marker, all Strings added
 * to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostBJAddressBean extends PostBaseBean {

    private String address;
    private String cellphone;
    private String consignee;
    private String id;
    /**
     * is_default keeps its underscore, so its setter is setIs_default. It is text, not a boolean.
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
