// Stand-in for the Umeng share SDK: what a share was about (the service's descriptor and the
// shared text), handed back to the post listener.
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;
    private final String shareContent;

    public SocializeEntity(String descriptor, String shareContent) {
        this.descriptor = descriptor;
        this.shareContent = shareContent;
    }

    @Override
    public String toString() {
        return "SocializeEntity{descriptor=" + descriptor + ", shareContent=" + shareContent + "}";
    }
}
