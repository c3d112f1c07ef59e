package com.raldenor.sss.distribution.bean;

/**
 * A station a courier can be certified at.
 */
public class SiteListData {

    private String siteId;
    private String siteName;
    private String addr;

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAddr() {
        return addr;
    }
}
