/*
 * Holds resource IDs for compiled XML resources, all under the 0x7f15 prefix, which code reads
 * through Resources.getXml or passes to APIs that parse them.
 */
package com.synoza.tracking;

public final class R$xml {
  public static final int bga_photo_picker_file_paths=0x7f150000;
  public static final int standalone_badge=0x7f150008;
  public static final int standalone_badge_gravity_bottom_end=0x7f150009;
  public static final int standalone_badge_gravity_bottom_start=0x7f15000a;
  public static final int standalone_badge_gravity_top_start=0x7f15000b;
  public static final int standalone_badge_offset=0x7f15000c;
  public static final int util_code_provider_paths=0x7f15000d;

  private R$xml() {}
}
