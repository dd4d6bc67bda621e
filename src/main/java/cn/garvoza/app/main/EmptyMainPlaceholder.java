/*
 * Declares an empty final class with no members or behaviour.
 */
package cn.garvoza.app.main;

public final class EmptyMainPlaceholder {
}
