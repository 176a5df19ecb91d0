package lib.page.core;

public final class BuildConfig {
}
