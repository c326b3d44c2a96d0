/*
 * Holds integer resource IDs for image resources in the mipmap type, every one sharing the 0x7f0f
 * prefix, as constants that code passes to image-loading calls.
 */
package com.synoza.tracking;

public final class R$mipmap {
  public static final int bga_baseadapter_divider_bitmap=0x7f0f000b;
  public static final int bga_pp_ic_arrow_down=0x7f0f000c;
  public static final int bga_pp_ic_camera=0x7f0f000d;
  public static final int bga_pp_ic_cb_checked=0x7f0f000e;
  public static final int bga_pp_ic_cb_normal=0x7f0f000f;
  public static final int bga_pp_ic_delete=0x7f0f0010;
  public static final int bga_pp_ic_download=0x7f0f0011;
  public static final int bga_pp_ic_holder_dark=0x7f0f0012;
  public static final int bga_pp_ic_holder_light=0x7f0f0013;
  public static final int bga_pp_ic_plus=0x7f0f0014;

  private R$mipmap() {}
}
