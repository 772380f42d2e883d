/*
 * Holds one store's detail record plus a list of image entries. The two are independent fields and
 * nothing ties the images list to the store object. Neither is set by code here, so both read null
 * until filled elsewhere.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreShowBean {

    private StoreBean store;
    private List<StoreImagesBean> storeImages;

    public StoreBean getStore() {
        return store;
    }

    public List<StoreImagesBean> getStoreImages() {
        return storeImages;
    }

    public static class StoreBean {

        /**
         * Two image URL fields, imgUrl and imgUrl2, sit side by side, and the class gives them no
         * distinct meaning.
         */
        private String imgUrl2;
        private String imgUrl;
        private String storeName;
        private String phone;
        private String detailedAddress;
        private String introduce;

        public String getImgUrl2() {
            return imgUrl2;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getPhone() {
            return phone;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getIntroduce() {
            return introduce;
        }
    }

    /**
     * Wraps a single URL string per list element.
     */
    public static class StoreImagesBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
