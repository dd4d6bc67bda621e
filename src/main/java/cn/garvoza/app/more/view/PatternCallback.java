package cn.garvoza.app.more.view;

/** 
 * 回调接口 
 */  
public interface PatternCallback {  

    /**绘制完成后执行本方法，回传绘制结果*/  
    void onPatternComplete(String pattern);
    
    /**验证后，密码匹配时调用此方法*/  
    void onPatternMatched();  

    /**
     * 验证后，密码不匹配时调用此方法 
     * 此处需调用GestureContentView类中的clearPathAfter方法，
     * 改变所保存的图案组合链表的状态并延迟
     * */  
    void onPatternMismatched();  
}
