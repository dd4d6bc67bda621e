/*
 * Serializable holder for one notice, with getters and setters over fields in two naming styles.
 * Some pairs, such as NEWS_TITLE and news_title or SEQ and seq, are separate fields rather than
 * aliases. NoticeAdapter shows news_title and CREATE_TIME, and NoticeItemClickListener opens url.
 */
package cn.garvoza.app.home.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable{

    private String title;
    private String deatil;
    private String url;
    /**
     * CREATE_DATE is a long, while CREATE_TIME is the string shown as the row's time.
     */
    private long CREATE_DATE;
    private String NEWS_CONTENT;
    /**
     * This field is separate from news_title. The list binds news_title, so setting only
     * NEWS_TITLE leaves the row title empty.
     */
    private String NEWS_TITLE;
    /**
     * SEQ and seq are separate ints, and each is read only through its own getter.
     */
    private int SEQ;
    private String CREATE_TIME;
    private String news_title;
    private int seq;


    /**
     * The only constructor sets title and deatil. Every other field stays null or 0 until a setter
     * runs.
     */
    public NoticeBean(String title,String deatil){
        this.title = title;
        this.deatil = deatil;
    }

    public long getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(long CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getDeatil() {
        return deatil;
    }

    public void setDeatil(String deatil) {
        this.deatil = deatil;
    }

    public String getNEWS_CONTENT() {
        return NEWS_CONTENT;
    }

    public void setNEWS_CONTENT(String NEWS_CONTENT) {
        this.NEWS_CONTENT = NEWS_CONTENT;
    }

    public String getNEWS_TITLE() {
        return NEWS_TITLE;
    }

    public void setNEWS_TITLE(String NEWS_TITLE) {
        this.NEWS_TITLE = NEWS_TITLE;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public int getSEQ() {
        return SEQ;
    }

    public void setSEQ(int SEQ) {
        this.SEQ = SEQ;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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
