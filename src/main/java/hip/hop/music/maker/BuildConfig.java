package hip.hop.music.maker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
