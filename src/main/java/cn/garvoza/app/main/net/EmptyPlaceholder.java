/*
 * Declares a package-private class holding no state, with one empty constructor.
 */
package cn.garvoza.app.main.net;

class EmptyPlaceholder {
    /**
     * Creating an instance has no side effects.
     */
    EmptyPlaceholder() {
    }
}
