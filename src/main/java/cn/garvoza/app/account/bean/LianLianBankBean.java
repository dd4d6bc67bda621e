package cn.garvoza.app.account.bean;

import java.io.Serializable;

/**
 * LianLian Pay bank card lookup result, filled by Gson from AccountParser.parseLianLianBankBean
 * (keys bankCode, cardType, bankName). bankName "false" means the card is not supported.
 */
public class LianLianBankBean implements Serializable {

    private String bankCode; // 银行编号
    private String cardType; // 卡类型
    private String bankName; // 银行名称

    public String getBankCode() {
        return bankCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }
}
