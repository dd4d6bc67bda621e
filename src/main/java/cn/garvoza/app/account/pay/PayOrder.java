/*
 * Carries one payment request as plain string fields with no getters; the shown reader is Gson in
 * PayParams.toJson, which writes each field under its Java name. Renaming a field therefore
 * changes the key sent to the payment service and its place in the sorted sign string. Setters
 * store values as given, with no trimming or validation.
 */
package cn.garvoza.app.account.pay;

/**
 * 支付订单：一次支付请求的各字段，按支付服务要求的名称命名。PayParams把它转成待签名串和
 * 交给MobilePayer的JSON；未设置的字段不输出。
 */
public class PayOrder {

    private String busi_partner; // 商户业务类型
    private String no_order; // 商户订单号
    private String dt_order; // 下单时间 yyyyMMddHHmmss
    private String name_goods; // 商品名称
    private String notify_url; // 异步通知地址
    private String sign_type; // 签名方式
    private String valid_order; // 订单有效期(分钟)
    private String user_id;
    private String id_no; // 身份证号
    private String acct_name; // 姓名
    private String money_order; // 金额(元)
    private String card_no; // 银行卡号
    private String no_agree; // 签约协议号
    /**
     * Stored as a string, so Gson writes the risk JSON as an escaped string value, not as a nested
     * object.
     */
    private String risk_item; // 风控参数(JSON)
    private String oid_partner; // 商户编号
    /**
     * objectToSignString skips this field, so it can be set after the signature is computed from
     * the other fields; toJson includes it once set.
     */
    private String sign;

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
