/*
 * Lets an item supply its own display text.
 */
package app.wheel2;

public interface TextProvider {

    String provideText();

}
