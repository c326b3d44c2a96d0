/*
 * Holds resource IDs for three menu definitions, passed to menu inflation by name.
 */
package com.synoza.tracking;

public final class R$menu {
  public static final int bga_pp_menu_photo_picker=0x7f0e0000;
  public static final int bga_pp_menu_photo_picker_preview=0x7f0e0001;
  public static final int bga_pp_menu_photo_preview=0x7f0e0002;

  private R$menu() {}
}
