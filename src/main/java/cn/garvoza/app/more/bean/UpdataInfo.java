/*
 * A mutable holder for an app-update record's version, download URL, file name and description,
 * filled one field at a time through setters. Any field never set stays null.
 */
package cn.garvoza.app.more.bean;

/**
 * 版本更新信息，由 UpdateXmlParser 从更新 XML（version、url、fileName、description）读出
 */
public class UpdataInfo {

    private String version;
    private String url;
    private String fileName;
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
