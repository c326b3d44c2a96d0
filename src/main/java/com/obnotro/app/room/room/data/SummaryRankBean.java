package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** The summary rank lists that summaryRankList returns. */
public class SummaryRankBean implements Serializable {
}
