/*
 * Prints an object's toString text to standard output; a null argument prints "null".
 */
package cn.garvoza.app.main.util;

/**
 * [打印控制台信息的便捷工具类]
 */

public class Printer {

    public static void print(Object obj) {
        System.out.println(obj);
    }

}
