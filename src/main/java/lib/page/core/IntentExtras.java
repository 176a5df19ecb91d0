/*
 * Abstract holder of one static method whose body does nothing.
 */
package lib.page.core;

public abstract class IntentExtras {

    public static void noOp() {
    }

}
