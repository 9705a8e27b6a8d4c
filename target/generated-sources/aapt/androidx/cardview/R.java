/* generated from R.txt by android-res.sh */
package androidx.cardview;
public final class R {
  public static final class attr {
    public static final int cardBackgroundColor = 0x7f0102d8;
    public static final int cardCornerRadius = 0x7f0102d9;
    public static final int cardElevation = 0x7f0102da;
    public static final int cardMaxElevation = 0x7f0102db;
    public static final int cardPreventCornerOverlap = 0x7f0102dd;
    public static final int cardUseCompatPadding = 0x7f0102dc;
    public static final int cardViewStyle = 0x7f0102d7;
    public static final int contentPadding = 0x7f0102de;
    public static final int contentPaddingBottom = 0x7f0102e2;
    public static final int contentPaddingLeft = 0x7f0102df;
    public static final int contentPaddingRight = 0x7f0102e0;
    public static final int contentPaddingTop = 0x7f0102e1;
  }
  public static final class color {
    public static final int cardview_dark_background = 0x7f0f002b;
    public static final int cardview_light_background = 0x7f0f002c;
    public static final int cardview_shadow_end_color = 0x7f0f002d;
    public static final int cardview_shadow_start_color = 0x7f0f002e;
  }
  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f0e0125;
    public static final int cardview_default_elevation = 0x7f0e0126;
    public static final int cardview_default_radius = 0x7f0e0127;
  }
  public static final class style {
    public static final int Base_CardView = 0x7f0c0170;
    public static final int CardView = 0x7f0c016f;
    public static final int CardView_Dark = 0x7f0c0171;
    public static final int CardView_Light = 0x7f0c0172;
  }
  public static final class styleable {
    public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f0102d8, 0x7f0102d9, 0x7f0102da, 0x7f0102db, 0x7f0102dc, 0x7f0102dd, 0x7f0102de, 0x7f0102df, 0x7f0102e0, 0x7f0102e1, 0x7f0102e2 };
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 7;
    public static final int CardView_cardUseCompatPadding = 6;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 12;
    public static final int CardView_contentPaddingLeft = 9;
    public static final int CardView_contentPaddingRight = 10;
    public static final int CardView_contentPaddingTop = 11;
  }
}
