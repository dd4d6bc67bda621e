/*
 * Serializable holder for one advertisement entry with plain getters and setters. It carries two
 * groups of fields: the upper-case AD_IMG, AD_TITLE, AD_URL and SEQ, and the lower-case url, title
 * and activeUrl. Only the lower-case ones are filled by the constructors.
 */
package cn.garvoza.app.home.bean;

import java.io.Serializable;

public class AdvertisementBean implements Serializable{

    private String AD_IMG;
    private String AD_TITLE;
    private String AD_URL;
    private String url;
    private String title;
    private String activeUrl;
    private int SEQ;

    /**
     * Leaves every String null and SEQ at 0 until setters fill them.
     */
    public AdvertisementBean(){}
    public AdvertisementBean(String url,String title){
        this.url = url;
        this.title = title;
    }
    /**
     * Adds activeUrl to the two-argument form. The upper-case fields stay unset.
     */
    public AdvertisementBean(String url,String title,String activeUrl){
        this.url = url;
        this.title = title;
        this.activeUrl = activeUrl;
    }

    public String getAD_IMG() {
        return AD_IMG;
    }

    public void setAD_IMG(String AD_IMG) {
        this.AD_IMG = AD_IMG;
    }

    public String getAD_TITLE() {
        return AD_TITLE;
    }

    public void setAD_TITLE(String AD_TITLE) {
        this.AD_TITLE = AD_TITLE;
    }

    public String getAD_URL() {
        return AD_URL;
    }

    public void setAD_URL(String AD_URL) {
        this.AD_URL = AD_URL;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public int getSEQ() {
        return SEQ;
    }

    public void setSEQ(int SEQ) {
        this.SEQ = SEQ;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
