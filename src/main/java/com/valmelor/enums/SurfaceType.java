/*
 * Enumerates beauty and makeup adjustments, each pairing a numeric type with a display label.
 */
package com.valmelor.enums;

/**
 * 美颜参数
 */
public enum SurfaceType {
  /**
   * Values from 0 to 29 are face and skin adjustments with English labels; from 30 on they are
   * makeup presets with Chinese labels.
   */
  CUT_CHEEK(0,"cheekbones"),
  CUT_FACE(1,"peel"),
  THIN_FACE(2,"Thin face"),
  LONG_FACE(3,"Stretch face"),
  LOW_JAW(4,"Thin chin"),
  /**
   * Type 5 is absent, so ordinal and type differ from here on; e.g. THIN_JAW has ordinal 5 but
   * type 6.
   */
  THIN_JAW(6,"Thin chin"),
  THIN_MANDIBLE(7,"Lower jaw"),
  BIG_EYE(8,"Enlarge eyes"),
  EYE_ANGLE_1(9,"canthus"),
  CANTHUS(10,"Eye span"),
  /**
   * Several labels repeat (Eye span, Thin chin, Stretch nose), so a label alone cannot identify a
   * constant.
   */
  CANTHUS_1(11,"Eye span"),
  EYE_ANGLE_2(12,"Canthus"),
  EYE_TD_ANGLE(13,"Eye High"),
  THIN_NOSE(14,"Thin nose"),
  NOSE_WING(15,"Alar"),
  NASAL_HEIGHT(16,"Stretch nose"),
  NOSE_TIP_HEIGHT(17,"Stretch nose"),
  MONTH_WIDTH(18,"Lip width"),
  MOUTH_SIZE(19,"Lip Size"),
  MOUTH_HIGH(20,"Lip High"),
  PHILTRUM(21,"Philtrum"),
  SKIN_WHITING(22,"whiten"),
  SKIN_BUFFING(23,"smooth"),
  SKIN_SHARPEN(24,"sharpen"),
  FACE_BUFFING_POUCH(25,"pouch"),
  FACE_BUFFING_NOSALABIAL_FOLDS(26,"Firm"),
  FACE_BUFFING_WHITE_TEETH(27,"Teeth whitening"),
  FACE_BUFFING_LIP_STICK(28,"lipstick"),
  FACE_BUFFING_BLUSH(29,"blush"),
  MI_TAO(30,"蜜桃妆"),
  MEI_ZI(31,"梅子妆"),
  NAI_JU(32,"奶橘妆"),
  MEI_HUO(33,"魅惑装"),
  HUO_LI(34,"活力装"),
  XING_FEN(35,"杏粉妆"),
  JI_CHU(36,"基础妆"),
  YUAN_QI(37,"元气少女"),
  YOU_YA(38,"优雅装");

   /**
    * Mutable public fields on enum constants, so a setter call changes the value for all users in
    * the process.
    */
   public int type;
   public String desc;

  SurfaceType(int type, String desc) {
    this.type = type;
    this.desc = desc;
  }

   public String getDesc() {
      return desc;
   }

   public int getType() {
      return type;
   }

   public void setDesc(String desc) {
      this.desc = desc;
   }

   public void setType(int type) {
      this.type = type;
   }
}
