/*
 * Holds one plurals resource ID, for text chosen by quantity.
 */
package com.synoza.tracking;

public final class R$plurals {
  public static final int mtrl_badge_content_description=0x7f100000;

  private R$plurals() {}
}
