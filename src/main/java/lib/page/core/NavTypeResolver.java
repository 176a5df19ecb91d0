package lib.page.core;

import androidx.navigation.NavType;

public abstract class NavTypeResolver {

  // For "java..." types, tries the desugared "j$..." name first and falls back if that class is missing.
  public static NavType resolveNavType(NavType.Companion companion, String type, String packageName) {
    if (type != null && type.startsWith("java")) {
      try {
        // substring(4) drops the leading "java", so "java.time.Instant" becomes "j$.time.Instant".
        return companion.fromArgType("j$" + type.substring(4), packageName);
      } catch (RuntimeException exc) {
        // Only a missing class triggers the fallback. Any other failure is rethrown.
        if (exc.getCause() instanceof ClassNotFoundException) {
          return companion.fromArgType(type, packageName);
        }
        throw exc;
      }
    }
    // A null type or a type without the prefix goes here directly.
    return companion.fromArgType(type, packageName);
  }
}
