/*
 * A serializable holder that pairs an exception identifier with its creation date, both kept as
 * strings. AbnormalAdapter shows only the date.
 */
package cn.garvoza.app.more.bean;

import java.io.Serializable;

/**
 * App异常信息
 */
public class ExceptionInfo implements Serializable {

    private String createDate;
    private String exceptionId;

    /**
     * Arguments come in the order id first, then date, which is the reverse of the field order.
     */
    public ExceptionInfo(String exceptionId, String createDate) {
        this.exceptionId = exceptionId;
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExceptionId() {
        return exceptionId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
    }
}
