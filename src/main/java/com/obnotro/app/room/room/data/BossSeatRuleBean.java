package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** One line of the boss-seat rule dialog. */
public class BossSeatRuleBean implements Serializable {
}
