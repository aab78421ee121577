package tv.belive.broadcaster.ui;

public final class R {
  private R() {
  }

  public static final class layout {
    public static final int include_post_text = 2131427398;

    public static final int item_post = 2131427399;

    private layout() {
    }
  }

  public static final class id {
    public static final int post_body = 2131231216;

    private id() {
    }
  }

  public static final class string {
    public static final int app_name = 2131689503;

    private string() {
    }
  }

  public static final class color {
    public static final int colorPostAuthorGuest = 2131034183;

    public static final int colorPostAuthorHost = 2131034184;

    public static final int colorPostAuthorMe = 2131034185;

    public static final int colorPostBodyGuest = 2131034186;

    public static final int colorPostBodyHost = 2131034187;

    public static final int colorPostBodyMe = 2131034188;

    public static final int colorPostTime = 2131034190;

    private color() {
    }
  }
}
