package bass.manage.boost;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
