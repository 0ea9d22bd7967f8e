/*
 * A plain holder for three public strings (version, version_desc and url_android), with no logic
 * of its own.
 */
package com.ixdatro.wlcshop.model.splash;

public class VersionModel {
    public String version;
    public String version_desc;
    public String url_android;
}
