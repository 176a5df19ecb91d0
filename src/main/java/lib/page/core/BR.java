/*
 * Holds six named integer constants, each final and assigned exactly once in the static
 * initializer when the class first loads.
 */
package lib.page.core;

public class BR {
    public static final int activity;
    public static final int view;
    public static final int newInstance;
    public static final int data;
    public static final int listViewModel;
    public static final int vm;

    static {
        activity = 4;
        view = 37;
        newInstance = 38;
        data = 3;
        listViewModel = 13;
        vm = 36;
    }
}
