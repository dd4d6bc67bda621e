/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package cn.garvoza.app.home.view;

public interface ImageCycleCallback {
}
