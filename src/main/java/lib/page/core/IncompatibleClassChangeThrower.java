/*
 * Never returns normally: each call throws a new IncompatibleClassChangeError despite the declared
 * return type.
 */
package lib.page.core;

public abstract class IncompatibleClassChangeThrower {

  public static IncompatibleClassChangeError throwIncompatibleClassChange() {
    throw new IncompatibleClassChangeError();
  }
}
