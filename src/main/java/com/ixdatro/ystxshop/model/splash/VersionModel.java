/*
 * Version information: a version string, its description and an Android URL.
 */
package com.ixdatro.ystxshop.model.splash;

/**
 *  功能: 版本模型封装类
 */
public class VersionModel {

    public String version;
    public String version_desc;
    public String url_android;

}
