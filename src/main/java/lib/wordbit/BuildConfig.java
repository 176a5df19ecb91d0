package lib.wordbit;

public final class BuildConfig {
}
