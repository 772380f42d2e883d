/*
 * One callback, getStorePackageDetails, taking its result as a single string.
 */
package com.ant.start.isinterface;

public interface PackageCardDetailsView {
     void getStorePackageDetails(String data);
}
