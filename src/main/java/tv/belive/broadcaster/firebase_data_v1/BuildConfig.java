package tv.belive.broadcaster.firebase_data_v1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.belive.broadcaster.firebase_data_v1";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String FIREBASE_DB_URI = "https://firebase-db.example";
}
