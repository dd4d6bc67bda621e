/*
 * Runnable whose run method does nothing.
 */
package cn.garvoza.app.main.util;

final class NoOpRunnable implements Runnable {
    @Override public void run() {
    }
}
